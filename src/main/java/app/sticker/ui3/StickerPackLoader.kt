/*
 * Fetches a pack's tray image and saves its images, callable directly or as a coroutine body. The
 * tray bitmap is downloaded and decoded on the calling thread, then handed to the UI thread in a
 * CallbackRunnable. The image list is saved by a PackImageSaver launched in the fragment's
 * lifecycle scope together with ShareDialogProvider and PackResultCallback.
 */
package app.sticker.ui3

import android.graphics.BitmapFactory
import androidx.lifecycle.lifecycleScope
import app.callbacks.CallbackRunnable
import app.callbacks2.launchInScope
import com.zennevik.minovan.model.Stickerpack
import com.zennevik.minovan.whatsappCode.StickerPack
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class StickerPackLoader(
    private val stickerPack: Stickerpack,
    private val fragment: MyPacksFragment,
    private val folder: String,
    private val pack: StickerPack,
) : suspend (CoroutineScope) -> Unit {
    /** As a coroutine body: loads the pack in the scope that runs it. */
    override suspend fun invoke(scope: CoroutineScope) = load()

    fun load() {
        // An empty tray URL skips only the tray step; the images are still saved.
        if (stickerPack.tray_image.isNotEmpty()) {
            val bitmap =
                URL(stickerPack.tray_image).openConnection().inputStream.use { BitmapFactory.decodeStream(it) }
            fragment.requireActivity()
                .runOnUiThread(CallbackRunnable(fragment, bitmap, folder, pack, 22))
        }
        val images = stickerPack.c_images
        // Starts true, so an empty image list reports true.
        val saved = Ref.BooleanRef()
        saved.element = true
        launchInScope(
            fragment.lifecycleScope,
            ShareDialogProvider(fragment, 5),
            PackImageSaver(images, folder, fragment, saved),
            PackResultCallback(fragment, 9)
        )
    }
}
