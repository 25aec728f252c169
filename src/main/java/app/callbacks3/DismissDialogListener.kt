package app.callbacks3

import android.app.Dialog
import android.content.DialogInterface
import android.view.View

/**
 * A dialog's cancel button: closes the dialog it belongs to (as a dialog button), or the given
 * dialog (as a view's click listener). kind is the caller's number and selects nothing.
 */
class DismissDialogListener(val dialog: Dialog?, val kind: Int) :
    DialogInterface.OnClickListener, View.OnClickListener {

    constructor(kind: Int) : this(null, kind)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    override fun onClick(view: View?) {
        dialog?.dismiss()
    }
}
