package app.buttons

import app.ui2.AlertDialogBuilder
import app.views.ThemeUtils

/** The input dialog's action button (mode 3): hands the dialog and the typed text to callback. */
class ButtonCallback(
    private val mode: Int,
    private val dialog: AlertDialogBuilder,
    private val callback: (Any?, Any?) -> Any?,
) : (AlertDialogBuilder) -> Any? {
    override fun invoke(pressed: AlertDialogBuilder): Any? =
        callback(dialog, ThemeUtils.inputField(dialog)?.text ?: "")
}
