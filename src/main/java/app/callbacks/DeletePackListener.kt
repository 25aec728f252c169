package app.callbacks

import android.content.DialogInterface
import com.zennevik.minovan.whatsappCode.StickerPack

/**
 * The "Delete" button of the delete-pack dialog: closes the dialog and hands the pack to the
 * list's pack handler as action 2 (delete). kind is the caller's number.
 */
class DeletePackListener(val kind: Int, val callback: (Any?, Any?, Any?) -> Unit, val pack: StickerPack) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        callback(2, null, pack.identifier)
    }
}
