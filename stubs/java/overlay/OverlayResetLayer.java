/* Stand-in for the CropIwa library's CropIwaRectShape (a plain rectangle crop, no mask), under the name this app gives it; the library is not served. */
package overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import overlayview.OverlayView;

public class OverlayResetLayer extends OverlayLayer {
    public OverlayResetLayer(OverlayView view) {
        super(view);
    }

    @Override
    public void drawShape(Canvas canvas, RectF bounds, Paint paint) {
        canvas.drawRect(bounds, paint);
    }

    @Override
    public void drawOutlined(Canvas canvas, RectF bounds, Paint paint) {
        canvas.drawRect(bounds, paint);
    }

    @Override
    public ImageFilter createFilter() {
        return bitmap -> bitmap;
    }
}
