package app.callbacks3

import android.app.Dialog
import android.view.View

/**
 * Closes the dialog when its view is clicked; then runs extra when that is a function (an Int
 * extra is only the caller's number).
 */
class DialogDismissClickListener(val dialog: Dialog, val extra: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        @Suppress("UNCHECKED_CAST")
        if (extra is Function0<*>) (extra as () -> Any?).invoke()
    }
}
