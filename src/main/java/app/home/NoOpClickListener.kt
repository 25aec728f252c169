package app.home

import java.io.File

/**
 * Runs on the main thread after a create-menu pick (MediaPickerResultCallback): kinds 0 and 1 come
 * after the picked image was saved as temp_files/original.png and take the editor step on it (the
 * crop); kind 2 (no video picked) only closes the dialog.
 */
class NoOpClickListener(val host: StickerOptionsFragment, val kind: Int) : Runnable {
    override fun run() {
        if (host.dialog.isShowing) host.dialog.dismiss()
        if (kind == 2) return
        host.moveToEditorFragment(File(host.requireActivity().filesDir, "temp_files/original.png").path)
    }
}
