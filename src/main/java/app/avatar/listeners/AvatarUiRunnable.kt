package app.avatar.listeners

import android.widget.Toast
import com.zennevik.minovan.avatar.GeneratedAvatarActivity

/**
 * The UI steps around saving avatar images: modes 0 and 2 (one person, everyone) show the wait
 * dialog before the work, modes 1 and 3 close it and say the images were saved.
 */
class AvatarUiRunnable(
    private val activity: GeneratedAvatarActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0, 2 -> activity.dialog.show()
            else -> {
                activity.dialog.dismiss()
                Toast.makeText(activity.applicationContext, "Images saved to the gallery", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
