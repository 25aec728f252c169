package app.callbacks3

import android.view.inputmethod.InputMethodManager
import app.ui2.AlertDialogBuilder
import app.views.ThemeUtils

/** Mode 0, once the input dialog shows: opens the soft keyboard on its input field. */
class DialogEventCallback(private val dialog: AlertDialogBuilder, private val mode: Int) : (AlertDialogBuilder) -> Any? {
    override fun invoke(shown: AlertDialogBuilder): Any? {
        val field = ThemeUtils.inputField(dialog) ?: return Unit
        val keyboard = dialog.context.getSystemService(InputMethodManager::class.java)
        return keyboard?.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }
}
