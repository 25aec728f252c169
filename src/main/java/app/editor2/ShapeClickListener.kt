package app.editor2

import android.net.Uri
import android.view.View
import java.io.File

/** Kind 0 (done) saves the shaped crop as temp_files/custom.png; kind 1 (cancel) goes back unchanged. */
class ShapeClickListener(val fragment: ShapeCropFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            val file = File(fragment.requireActivity().filesDir, "temp_files/custom.png")
            fragment.cropView.crop(Uri.fromFile(file))
        } else {
            fragment.listener?.resetImage()
        }
    }
}
