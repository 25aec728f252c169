/* Stand-in for the CropIwa library's CropIwaShape (the crop area's shape: how it is drawn on the overlay and the mask applied to the cropped region), under the name this app gives it; the library is not served. A new layer joins its overlay's layers. */
package overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import overlayview.OverlayView;

public abstract class OverlayLayer {
    /** How the layer is drawn. */
    public static class Options {
        /** Also draw the crop rectangle around the shape. */
        public boolean drawBounds = true;
    }

    public final Options options = new Options();
    protected final OverlayView view;

    public OverlayLayer(OverlayView view) {
        this.view = view;
        view.layers.add(this);
    }

    /** Draws the shape filling bounds. */
    public abstract void drawShape(Canvas canvas, RectF bounds, Paint paint);

    /** Draws the shape's outline in bounds (and the bounds themselves when options.drawBounds). */
    public abstract void drawOutlined(Canvas canvas, RectF bounds, Paint paint);

    /** The mask applied to the cropped region. */
    public abstract ImageFilter createFilter();
}
