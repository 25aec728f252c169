/* Stand-in for a library's internal touch callback marker (not served here); the touch methods the app implements come through sticker.StickerEvent. */
package touch;

public interface TouchCallback {
}
