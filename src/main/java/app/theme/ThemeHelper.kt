package app.theme

import android.content.Context
import android.util.TypedValue
import android.widget.EditText

/** Colours taken from the current theme. */
object ThemeHelper {
    /** Sets the field's text and hint colours from the theme attributes; an unset attribute is skipped. */
    @JvmStatic
    fun applyColorAttrs(field: EditText, context: Context, textColorAttr: Int, hintColorAttr: Int) {
        val value = TypedValue()
        if (context.theme.resolveAttribute(textColorAttr, value, true)) field.setTextColor(value.data)
        if (context.theme.resolveAttribute(hintColorAttr, value, true)) field.setHintTextColor(value.data)
    }
}
