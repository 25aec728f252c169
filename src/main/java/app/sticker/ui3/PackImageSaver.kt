/*
 * Downloads sticker images into a folder under the activity's files directory, as a no-argument
 * function whose result is the download outcome. The constructor chosen sets kind: kind 0 saves
 * one URL (payload) as folder/suffix, kind 1 walks a CImage list and names each file after the
 * last segment of its URL. In kind 1 a shared BooleanRef carries the outcome and is returned.
 */
package app.sticker.ui3

import app.callbacks2.debugLog
import app.utils.BitmapSaver
import com.zennevik.minovan.model.CImage
import java.io.File
import java.io.Serializable
import kotlin.jvm.internal.Ref

class PackImageSaver : () -> Any? {
    /**
     * 0 for a single file, 1 for an image list; picks the branch in invoke.
     */
    val kind: Int
    val folder: String
    /**
     * A file name String in kind 0, a List<CImage?> in kind 1.
     */
    val suffix: Any?
    val fragment: MyPacksFragment
    /**
     * The source URL String in kind 0, the BooleanRef result holder in kind 1.
     */
    val payload: Serializable

    constructor(
        suffix: List<CImage?>,
        folder: String,
        fragment: MyPacksFragment,
        payload: Ref.BooleanRef
    ) {
        this.kind = 1
        this.suffix = suffix
        this.folder = folder
        this.fragment = fragment
        this.payload = payload
    }

    constructor(
        folder: String,
        suffix: String,
        fragment: MyPacksFragment,
        payload: String
    ) {
        this.kind = 0
        this.folder = folder
        this.suffix = suffix
        this.fragment = fragment
        this.payload = payload
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val path = folder + "/" + suffix
                val destination = File(fragment.requireActivity().filesDir, folder)
                // mkdir creates only the last directory level, so a nested folder needs its parent
                // to exist already.
                if (!destination.exists()) {
                    destination.mkdir()
                }
                debugLog("path_data_1 : $path")
                val bitmap = payload
                return BitmapSaver.downloadFile(fragment.requireActivity(), bitmap as String?, path)
            }
            else -> {
                val images = suffix as List<CImage>
                val holder = payload as Ref.BooleanRef
                if (images.isNotEmpty()) {
                    for (index in images.indices) {
                        val currentImage = images[index]
                        val imageUrl = currentImage.image
                        // For ".../a/x.png" the last slash precedes x.png, so the file name is
                        // x.png; a URL with no slash gives -1 and keeps the whole string.
                        val slash = imageUrl.lastIndexOf('/')
                        val fileName = imageUrl.substring(slash + 1)
                        val path = folder + "/" + fileName
                        val activity = fragment
                        // A detached fragment skips the image, since requireActivity would throw,
                        // and the holder keeps its previous value.
                        if (activity.isAdded) {
                            val destination = File(activity.requireActivity().filesDir, folder)
                            if (!destination.exists()) {
                                destination.mkdir()
                            }
                            debugLog("path_data : $path")
                            // Each download overwrites the holder, so the result reflects only the
                            // last image saved, not every one.
                            holder.element = BitmapSaver.downloadFile(
                                activity.requireActivity(),
                                imageUrl,
                                path
                            )
                        }
                    }
                }
                // An empty list returns the holder's starting value, which StickerPackLoader sets
                // to true.
                return holder.element
            }
        }
    }
}
