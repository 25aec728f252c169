/* Stand-in for the StickerView library's BitmapStickerIcon (a handle drawn at one corner of the selected sticker, with the event its touches go to), under the name this app gives it; the library is not served. */
package stickers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class StickerSubtypeIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;
    public static final float RADIUS = 30f;

    private final Drawable drawable;
    private final int position;
    /** What touches on the icon go to: a sticker.StickerEvent or an app.bridge.StickerListAdapter. */
    private Object iconEvent;
    public float x;
    public float y;

    public StickerSubtypeIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getPosition() {
        return position;
    }

    public Object getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(Object iconEvent) {
        this.iconEvent = iconEvent;
    }

    public boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= RADIUS * RADIUS * 1.44f;
    }

    public void draw(Canvas canvas, Paint paint) {
        int color = paint.getColor();
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, RADIUS, paint);
        paint.setColor(color);
        if (drawable != null) {
            int r = (int) (RADIUS * 0.7f);
            drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
            drawable.draw(canvas);
        }
    }
}
