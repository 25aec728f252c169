package app.views

import app.ui2.AlertDialogBuilder

/** Small helpers for the app's alert dialog. */
object ThemeUtils {
    /** Enables or disables the dialog's action button. */
    @JvmStatic
    fun setActionEnabled(dialog: AlertDialogBuilder, enabled: Boolean) {
        dialog.dialogLayout.buttonsLayout.positiveButton.isEnabled = enabled
    }

    /** The text field of the dialog's input layout (dialog_input), or null when none is set. */
    @JvmStatic
    fun inputField(dialog: AlertDialogBuilder): android.widget.EditText? =
        dialog.dialogLayout.contentLayout.f?.findViewById(com.zennevik.minovan.R.id.input_text)
}
