/* Stand-in for the colour picker library's ColorPickerView (QuadFlask colorpicker, not served) under its obfuscated name N3.c_2: a grid of colours (hue across, lightness down, density cells a side); a tap selects one. */
package N3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class c_2 extends View {
    /** Told each colour the user moves over. */
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /** Told the colour the user lifts the finger on. */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /** The colour-changed listeners (OnColorChangedListener; others are kept and not called). */
    public final List<Object> q = new ArrayList<>();
    /** The colour-selected listeners (OnColorSelectedListener; others are kept and not called). */
    public final List<Object> r = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private int editTextColor = Color.BLACK;
    private Object renderer;

    public c_2(Context context) {
        super(context);
        setMinimumHeight((int) (240 * context.getResources().getDisplayMetrics().density));
    }

    public void setRenderer(Object renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    /** The colour of the hex text shown under the grid. */
    public void setColorEditTextColor(int color) {
        editTextColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Integer[] getAllColors() {
        return new Integer[] {selectedColor};
    }

    public void setColor(int color, boolean notify) {
        selectedColor = color;
        if (notify) {
            changed(color);
        }
        invalidate();
    }

    public void updateSelector() {
        invalidate();
    }

    /** The colour of a grid cell: hue by column, lightness by row (white at the top, black at the bottom). */
    private int cellColor(int column, int row) {
        float hue = 360f * column / density;
        float t = (row + 0.5f) / density;
        float[] hsv = t < 0.5f ? new float[] {hue, t * 2f, 1f} : new float[] {hue, 1f, (1f - t) * 2f};
        if (column == density - 1) {
            hsv = new float[] {0f, 0f, 1f - t};
        }
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = 48f;
        float cellW = getWidth() / (float) density;
        float cellH = (getHeight() - textHeight) / density;
        for (int column = 0; column < density; column++) {
            for (int row = 0; row < density; row++) {
                paint.setColor(cellColor(column, row));
                canvas.drawRect(column * cellW, row * cellH, (column + 1) * cellW, (row + 1) * cellH, paint);
            }
        }
        paint.setColor(selectedColor);
        canvas.drawRect(0, getHeight() - textHeight, textHeight, getHeight(), paint);
        paint.setColor(editTextColor);
        paint.setTextSize(textHeight * 0.6f);
        canvas.drawText(String.format("#%08X", selectedColor), textHeight * 1.3f, getHeight() - textHeight * 0.3f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cellW = getWidth() / (float) density;
        float cellH = (getHeight() - 48f) / density;
        if (cellW <= 0 || cellH <= 0) {
            return true;
        }
        int column = Math.max(0, Math.min(density - 1, (int) (event.getX() / cellW)));
        int row = Math.max(0, Math.min(density - 1, (int) (event.getY() / cellH)));
        setColor(cellColor(column, row), true);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (Object listener : r) {
                if (listener instanceof OnColorSelectedListener) {
                    ((OnColorSelectedListener) listener).onColorSelected(selectedColor);
                }
            }
        }
        return true;
    }

    private void changed(int color) {
        for (Object listener : q) {
            if (listener instanceof OnColorChangedListener) {
                ((OnColorChangedListener) listener).onColorChanged(color);
            }
        }
    }
}
