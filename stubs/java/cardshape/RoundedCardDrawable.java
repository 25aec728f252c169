/* Stand-in for AndroidX CardView's internal RoundRectDrawable (not public): a rounded card background with its radius, shadow and padding flags. */
package cardshape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class RoundedCardDrawable extends Drawable {
    public float radius;
    public float shadowSize;
    public boolean compatPadding;
    public boolean preventCorner;

    /** Recomputes the drawn bounds (from the given rect, or the drawable's own bounds when null). */
    public void updateBounds(Rect bounds) {
        if (bounds != null) setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
