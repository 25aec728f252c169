package app.dialog

import app.events.TextChangedCallback
import app.ui2.AlertDialogBuilder
import app.views.ThemeUtils

/**
 * The input dialog's hooks: run with the dialog before it shows, it focuses the input field; told
 * the typed text, it enables the action button only while the text is not empty (the name goes to
 * callback when the button is pressed, see ButtonCallback).
 */
class DialogCallbackWrapper(
    private val dialog: AlertDialogBuilder,
    private val callback: ((Any?, Any?) -> Any?)? = null,
) : (AlertDialogBuilder) -> Any?, TextChangedCallback {

    override fun invoke(shown: AlertDialogBuilder): Any? = ThemeUtils.inputField(shown)?.requestFocus()

    override fun invoke(text: CharSequence?) {
        ThemeUtils.setActionEnabled(dialog, !text.isNullOrEmpty())
    }
}
