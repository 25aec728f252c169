/*
 * Routes TextWatcher callbacks to one of several targets by mode. Mode 0 parses the typed text as
 * a color for a ColorPickerView, mode 1 mirrors the finished text into a CustomExitText, and other
 * modes forward each change to a TextChangedCallback.
 */
package app.text

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import app.events.TextChangedCallback
import com.zennevik.minovan.utils.CustomExitText

class SwitchingTextWatcher(
    private val target: Any,
    private val mode: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No mode reacts before a change.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> { // color picker: apply the typed color
                // Color.parseColor throws on incomplete input such as "#12", so the exception is
                // caught and the picker keeps its color until the text parses.
                try {
                    val color = Color.parseColor(s.toString())
                    val view = target as ColorPickerView
                    view.setColor(color, false)
                    view.updateSelector()
                    view.invalidate()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Mode 1 reacts only in afterTextChanged, once the Editable holds the final text.
            1 -> {
            }
            else -> { // forward the text to the callback
                (target as TextChangedCallback).invoke(s)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            1 -> { // CustomExitText: keep the drawn text in sync
                val view = target as CustomExitText
                if (!view.ignoreTextChanges) {
                    view.currentText = s.toString()
                    view.invalidate()
                }
            }
        }
    }
}
