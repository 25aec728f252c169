package app.home

import android.content.Intent
import com.zennevik.minovan.editor.CropActivity

/**
 * Runs on the main thread after a create-menu pick (MediaPickerResultCallback): kinds 0 and 1 come
 * after the picked image was saved as temp_files/original.png and open the crop screen on it; kind 2
 * (no video picked) only closes the dialog.
 */
class NoOpClickListener(val host: StickerOptionsFragment, val kind: Int) : Runnable {
    override fun run() {
        if (host.dialog.isShowing) host.dialog.dismiss()
        if (kind == 2) return
        val intent = Intent(host.requireActivity(), CropActivity::class.java)
        intent.putExtra("isAnimated", host.isAnimated == true)
        intent.putExtra("identifier", host.identifier)
        host.startActivity(intent)
    }
}
