/* Stand-in for the CropIwa library's CropIwaOverlayView (the dimmed overlay with the movable crop area and its shape), under the name this app gives it; the library is not served. Drag to move the crop area, two fingers to resize it. */
package overlayview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import overlay.OverlayLayer;

public class OverlayView extends View {
    public final List<OverlayLayer> layers = new ArrayList<>();
    /** The shape in use; null for a plain rectangle. */
    public OverlayLayer activeLayer;

    private final RectF cropRect = new RectF();
    private final RectF limits = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;
    private float lastSpan;

    public OverlayView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        dimPaint.setColor(0x99000000);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
    }

    /** Redraws with the current layer. */
    public void refresh() {
        invalidate();
    }

    /** The crop area in view coordinates. */
    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    /** Where the crop area may go (the shown image); the area starts as a centred square in it. */
    public void setLimits(RectF imageBounds) {
        limits.set(imageBounds);
        float side = Math.min(limits.width(), limits.height()) * 0.8f;
        cropRect.set(limits.centerX() - side / 2f, limits.centerY() - side / 2f,
                limits.centerX() + side / 2f, limits.centerY() + side / 2f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(cropRect, clearPaint);
        canvas.restoreToCount(saved);
        if (cropRect.width() <= 1f || cropRect.height() <= 1f) {
            return;
        }
        if (activeLayer != null) {
            activeLayer.drawOutlined(canvas, cropRect, borderPaint);
        } else {
            canvas.drawRect(cropRect, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float span = span(event);
                    if (lastSpan > 10f) {
                        float grow = (span - lastSpan) / 2f;
                        RectF next = new RectF(cropRect.left - grow, cropRect.top - grow, cropRect.right + grow, cropRect.bottom + grow);
                        if (next.width() > 40f && next.height() > 40f && limits.contains(next)) {
                            cropRect.set(next);
                        }
                    }
                    lastSpan = span;
                } else {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    dx = Math.max(limits.left - cropRect.left, Math.min(limits.right - cropRect.right, dx));
                    dy = Math.max(limits.top - cropRect.top, Math.min(limits.bottom - cropRect.bottom, dy));
                    cropRect.offset(dx, dy);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
