package texteditor

/** Added to a colour picker's colour-selected listeners; the picked colour is read when OK is pressed, so a selection needs nothing here. kind is the caller's number. */
class PickerTouchListener(val kind: Int) : N3.c_2.OnColorSelectedListener {
    override fun onColorSelected(color: Int) {
    }
}
