package app.avatar.listeners

import android.view.View
import com.zennevik.minovan.avatar.AvatarCropActivity

/**
 * The cropper's tools: mode 0 turns the image left, 1 right, any other mode flips it.
 */
class CropRotateClickListener(
    private val activity: AvatarCropActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val cropper = activity.binding.imgCropper
        when (mode) {
            0 -> cropper.rotateImage(-90)
            1 -> cropper.rotateImage(90)
            else -> cropper.flipImageHorizontally()
        }
    }
}
