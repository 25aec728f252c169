/* Stand-in for the StickerView library's DrawableSticker (an image sticker, e.g. an emoji), under the name this app gives it; the library is not served. */
package app.stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.drawable.Painter;

public class DrawableSticker extends Painter {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        int w = drawable.getIntrinsicWidth();
        return w > 0 ? w : 200;
    }

    @Override
    public int getHeight() {
        int h = drawable.getIntrinsicHeight();
        return h > 0 ? h : 200;
    }

    @Override
    protected void drawLocal(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
