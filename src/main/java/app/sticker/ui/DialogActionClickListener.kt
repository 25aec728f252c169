package app.sticker.ui

import android.app.Dialog
import android.view.View

/** An option of a bottom sheet: closes the sheet, then runs the option. index is its row. */
class DialogActionClickListener(val dialog: Dialog, val action: () -> Any?, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        action()
    }
}
