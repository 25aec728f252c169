package texteditor

/** Added to a colour picker's colour-changed listeners; the picked colour is read when OK is pressed, so a change needs nothing here. kind is the caller's number. */
class PickerChangeListener(val kind: Int) : N3.c_2.OnColorChangedListener {
    override fun onColorChanged(color: Int) {
    }
}
