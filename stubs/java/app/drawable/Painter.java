/* Stand-in for the StickerView library's Sticker under the second name this app's code gives it (app.drawable.Painter): every concrete sticker is one; the library is not served. */
package app.drawable;

public abstract class Painter extends Sticker {
}
