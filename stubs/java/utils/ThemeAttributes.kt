/* Stand-in for material-dialogs' internal theme helper (MDUtil.resolveColor; the library is not served here): resolves a colour attribute against a dialog's theme. Kotlin, as the app imports it as a top-level function. */
package utils

import android.app.Dialog
import android.util.TypedValue

/** The colour the dialog's theme gives [attr], or 0 when the theme leaves it unset. */
fun resolveAttribute(dialog: Dialog, attr: Int): Int {
    val value = TypedValue()
    if (!dialog.context.theme.resolveAttribute(attr, value, true)) return 0
    return if (value.resourceId != 0) dialog.context.getColor(value.resourceId) else value.data
}
