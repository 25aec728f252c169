package app.callbacks3

import android.app.Activity
import android.content.DialogInterface

/**
 * The "yes" button of a screen's discard dialog: closes the dialog and leaves the screen.
 * kind is the caller's number and selects nothing.
 */
class DialogActionListener(val activity: Activity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.finish()
    }
}
