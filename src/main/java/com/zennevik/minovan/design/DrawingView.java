/*
 * Freehand drawing surface that turns touch strokes into lines on an offscreen bitmap and shows
 * that bitmap plus the stroke in progress. One shared Paint serves as both pen and eraser:
 * setPenSize switches it to SRC_OVER drawing, setEraserSize switches it to CLEAR, and penMode
 * records which one is active. onSizeChanged creates the drawing canvas, so it must run before the
 * first touch, which draws on that canvas.
 */
package com.zennevik.minovan.design;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DrawingView extends View {

    /**
     * Created only once, at the first size change; later resizes keep the first bitmap and its
     * size.
     */
    public Bitmap bitmap;
    public Canvas drawCanvas;
    /**
     * Holds only the current stroke; it is drawn onto the bitmap during the gesture and reset when
     * the finger lifts.
     */
    public final Path path = new Path();
    public final Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
    public float lastX, lastY;
    /**
     * Color, width and transfer mode here apply to whichever tool is active, so changing the pen
     * also changes how the eraser draws and the other way round.
     */
    public final Paint paint;
    public float penSize = 10f;
    public float eraserSize = 10f;

    // true while drawing with the pen, false while erasing
    public boolean penMode;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(penSize);
        penMode = true;
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

    }


    public float getEraserSize() {
        return eraserSize;
    }

    /**
     * Switches to the eraser: CLEAR makes touched bitmap pixels transparent, so whatever lies
     * behind the bitmap shows through; the gray color is also set on the shared paint.
     */
    public void setEraserSize(float size) {
        eraserSize = size;
        penMode = false;
        paint.setColor(Color.parseColor("#f4f4f4"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(eraserSize);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public int getPenColor() {
        return paint.getColor();
    }

    /**
     * Changes the shared paint's color whatever tool is active; it does not switch to pen mode.
     */
    public void setPenColor(int color) {
        paint.setColor(color);
    }

    public float getPenSize() {
        return penSize;
    }

    /**
     * Switches back to the pen but keeps the current color, so after setEraserSize the pen draws
     * in that gray until setPenColor is called.
     */
    public void setPenSize(float size) {
        penSize = size;
        penMode = true;
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(penSize);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        }
        // A new canvas on the bitmap is built on every size change, replacing any canvas made
        // earlier by setBackgroundColor.
        drawCanvas = new Canvas(bitmap);
        drawCanvas.drawColor(0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The finished strokes come from the bitmap; the live path is drawn on top so the stroke
        // in progress stays visible.
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.drawPath(path, paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!penMode) {
                    // The transfer mode is set again from penMode at the start of each stroke.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                } else {
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                }
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                drawCanvas.drawPath(path, paint);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);

                // Movements under 4 px on both axes leave the path unchanged. Example: from (0,0)
                // to (10,2), the curve uses (0,0) as control point and ends at the midpoint (5,1),
                // and the last point becomes (10,2).
                if (dx >= 4 || dy >= 4) {
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }

                drawCanvas.drawPath(path, paint);
                // In eraser mode the path restarts at every move, so each segment is cleared right
                // away and segments do not pile up into one path.
                if (!penMode) {
                    path.lineTo(lastX, lastY);
                    path.reset();
                    path.moveTo(x, y);
                }
                drawCanvas.drawPath(path, paint);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Extends to the last accepted point, commits the stroke to the bitmap, then
                // clears the path for the next touch.
                path.lineTo(lastX, lastY);
                drawCanvas.drawPath(path, paint);
                path.reset();
                if (penMode) {
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                } else {
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                invalidate();
                break;
        }

        return true;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Called before any size change, this creates a canvas with no bitmap, so the drawColor
        // below has no lasting effect until onSizeChanged replaces the canvas.
        if (drawCanvas == null) {
            drawCanvas = new Canvas();
        }
        drawCanvas.drawColor(color);
        super.setBackgroundColor(color);
    }
}
