package app.avatar.listeners

import android.view.View
import coroutines.CoroutineLauncher
import com.zennevik.minovan.avatar.AvatarCropActivity
import java.io.File

/**
 * Saves the current crop (AvatarCropActivity.saveCroppedImage), then mode 0 moves on to the next
 * image of list (the last one swaps the next button for done) and any other mode closes the
 * screen.
 */
class CropNavigationClickListener(
    private val activity: AvatarCropActivity,
    private val list: ArrayList<String>,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val cropped = activity.binding.imgCropper.croppedImage ?: return
        activity.croppedBitmap = cropped
        File(activity.filesDir, "${activity.personId}/crop").mkdirs()
        File(activity.filesDir, "${activity.personId}/original").mkdirs()
        AvatarCropActivity.saveCroppedImage(activity, cropped)
        if (mode != 0 || activity.mode + 1 >= list.size) {
            activity.finish()
            return
        }
        activity.mode++
        activity.imageName = activity.generateFileName(list)
        activity.binding.txtHead.text = "${activity.mode + 1}/${list.size}"
        if (activity.mode == list.size - 1) {
            activity.binding.btnStart.visibility = View.GONE
            activity.binding.btnNext.visibility = View.VISIBLE
        }
        CoroutineLauncher.launch(activity.scope, null, LoadCropImageCoroutine(activity, list, null), 3)
    }
}
