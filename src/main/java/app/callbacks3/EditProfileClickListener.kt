/*
 * Handles clicks on the edit-profile screen, with the action fixed by mode at construction. Mode 0
 * vibrates and then runs the back-press dispatcher, mode 1 opens the activity's image picker for
 * any image type, and every other mode finishes the activity.
 */
package app.callbacks3

import android.view.View
import app.callbacks2.vibrate
import com.zennevik.minovan.activity.EditProfileActivity

class EditProfileClickListener(
    val activity: EditProfileActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                vibrate(activity.applicationContext)
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                val request = androidx.activity.result.PickVisualMediaRequest(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly)
                activity.imagePickerLauncher.launch("image/*") // a GetContent launcher: the MIME type stands for request's image-only pick
            }
            2 -> activity.finish()
            else -> activity.finish()
        }
    }
}
