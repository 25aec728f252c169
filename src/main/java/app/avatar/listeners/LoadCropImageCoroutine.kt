package app.avatar.listeners

import com.zennevik.minovan.avatar.AvatarCropActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Decodes list[activity.mode] (scaled to 1024 px high) off the main thread, keeps it as the
 * activity's original and shows it in the cropper. continuation is the caller's unused slot.
 */
class LoadCropImageCoroutine(
    private val activity: AvatarCropActivity,
    private val list: ArrayList<String>,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val path = list[activity.mode]
        val bitmap = withContext(Dispatchers.IO) { AvatarCropActivity.loadScaledBitmap(activity, path) }
        activity.originalBitmap = bitmap
        activity.binding.imgCropper.setImageBitmap(bitmap)
    }
}
