/*
 * Closes the dialog given at construction whenever invoked; neither the mode nor the dialog passed
 * to invoke changes that.
 */
package app.callbacks3

import app.ui2.AlertDialogBuilder

class DismissDialogCallback(private val dialog: AlertDialogBuilder, private val mode: Int) :
    (AlertDialogBuilder) -> Unit {
    override fun invoke(callbackDialog: AlertDialogBuilder) {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
