package common

/**
 * What the text sheet's close button runs after the sheet closes: closing it leaves the stickers
 * as they were, so nothing more. kind is the caller's number.
 */
class BottomSheetCallback(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
