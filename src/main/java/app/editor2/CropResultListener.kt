package app.editor2

import android.net.Uri
import android.widget.Toast
import com.zennevik.minovan.editor.cropiwa.CropIwaView

/**
 * The shape crop's outcome: once the shaped region is saved as custom.png, or when cropping
 * fails (with a toast), the crop screen takes over again with its custom image.
 */
class CropResultListener(val fragment: ShapeCropFragment) :
    CropIwaView.CropSaveCompleteListener, CropIwaView.ErrorListener {

    override fun onCroppedRegionSaved(bitmapUri: Uri) {
        fragment.listener?.resetImage()
    }

    override fun onError(e: Throwable) {
        fragment.context?.let { Toast.makeText(it, "Something went wrong..", Toast.LENGTH_SHORT).show() }
        fragment.listener?.resetImage()
    }
}
