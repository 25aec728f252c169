/* Stand-in for the video-trimmer library's range seek bar (not served here; the app calls its obfuscated members
   a, b, c and d): two thumbs over a track, their values in percent of the clip, drawn and dragged by our own code. */
package videotrimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBarView extends View {
    /** Told the thumb values (percent) after a drag or an a(view) call. */
    public interface Listener {
        void onRangeChanged(RangeSeekBarView view, float startPercent, float endPercent);
    }

    /** One thumb; c is its value in percent of the clip. */
    public static class Thumb {
        public float c;
    }

    /** The start (0) and end (1) thumbs. */
    public final Thumb[] b = {new Thumb(), new Thumb()};
    /** The widest span allowed between the thumbs, in percent. */
    public float d = 100f;
    private Listener listener;
    private int dragged = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        b[1].c = 100f;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Sets the value (percent) of thumb index. */
    public void c(float value, int index) {
        b[index].c = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    /** Tells the listener the current values. */
    public void a(RangeSeekBarView view) {
        if (listener != null) {
            listener.onRangeChanged(view, b[0].c, b[1].c);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float x0 = w * b[0].c / 100f, x1 = w * b[1].c / 100f;
        paint.setColor(0x66000000);
        canvas.drawRect(0, 0, x0, h, paint);
        canvas.drawRect(x1, 0, w, h, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(6f);
        canvas.drawLine(x0, 0, x0, h, paint);
        canvas.drawLine(x1, 0, x1, h, paint);
    }

    /** Drags the nearer thumb; the other one follows when the span would pass d. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) return false;
        float value = Math.max(0f, Math.min(100f, event.getX() * 100f / getWidth()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = Math.abs(value - b[0].c) <= Math.abs(value - b[1].c) ? 0 : 1;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (dragged < 0) return false;
                if (dragged == 0) {
                    b[0].c = Math.min(value, b[1].c);
                    if (b[1].c - b[0].c > d) b[1].c = b[0].c + d;
                } else {
                    b[1].c = Math.max(value, b[0].c);
                    if (b[1].c - b[0].c > d) b[0].c = b[1].c - d;
                }
                invalidate();
                a(this);
                if (event.getAction() == MotionEvent.ACTION_UP) dragged = -1;
                return true;
            default:
                return false;
        }
    }
}
