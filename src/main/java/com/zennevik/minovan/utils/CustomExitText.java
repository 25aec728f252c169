package com.zennevik.minovan.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.text.SwitchingTextWatcher;

/**
 * The text sheet's input field, which also previews the text sticker: it draws the typed text
 * itself, centred, with the chosen font, bold/italic/underline, outline (stroke) and shadow. The
 * field's own glyphs are drawn transparent, so only the cursor of the plain EditText shows.
 */
public class CustomExitText extends AppCompatEditText {
    public boolean boldEnabled;
    public boolean italicEnabled;
    public boolean underlineEnabled;
    /** While set, edits neither update currentText nor redraw (see SwitchingTextWatcher mode 1). */
    public boolean ignoreTextChanges;
    public String currentText = "";

    private final TextPaint fillPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Typeface font = Typeface.DEFAULT;
    private int textColor = Color.BLACK;
    private int shadowColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private String customHint = "";

    public CustomExitText(Context context) {
        super(context);
        init();
    }

    public CustomExitText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomExitText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        fillPaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        super.setTextColor(Color.TRANSPARENT);
        addTextChangedListener(new SwitchingTextWatcher(this, 1));
        applyStyle();
    }

    public void setBold(boolean bold) {
        boldEnabled = bold;
        applyStyle();
    }

    public void setItalic(boolean italic) {
        italicEnabled = italic;
        applyStyle();
    }

    public void setUnderlined(boolean underlined) {
        underlineEnabled = underlined;
        applyStyle();
    }

    public void setFont(Typeface typeface) {
        font = typeface == null ? Typeface.DEFAULT : typeface;
        applyStyle();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        applyStyle();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        applyStyle();
    }

    public int getTextColor() {
        return textColor;
    }

    /** Sets the colour the preview draws the text in; the field's own glyphs stay transparent. */
    @Override
    public void setTextColor(int color) {
        textColor = color;
        // Called from the super constructor before the fields above exist.
        if (fillPaint != null) {
            applyStyle();
        }
    }

    /** Puts the paints in line with the font, style flags and colours. */
    public void applyStyle() {
        int style = (boldEnabled ? Typeface.BOLD : 0) | (italicEnabled ? Typeface.ITALIC : 0);
        Typeface styled = Typeface.create(font, style);
        float size = getTextSize();
        for (TextPaint paint : new TextPaint[] {fillPaint, strokePaint}) {
            paint.setTypeface(styled);
            paint.setTextSize(size);
            paint.setUnderlineText(underlineEnabled);
            // Faked where the font has no bold or italic face.
            int missing = style & ~styled.getStyle();
            paint.setFakeBoldText((missing & Typeface.BOLD) != 0);
            paint.setTextSkewX((missing & Typeface.ITALIC) != 0 ? -0.25f : 0f);
        }
        fillPaint.setColor(textColor);
        if (shadowColor != Color.TRANSPARENT) {
            fillPaint.setShadowLayer(15.0f, 8.0f, 8.0f, shadowColor);
        } else {
            fillPaint.setShadowLayer(0f, 0f, 0f, 0);
        }
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(Math.max(2f, size / 8f));
    }

    /** Shows the given text in the field without the edit being reported as typing. */
    public void setTextToDisplay(String text) {
        ignoreTextChanges = true;
        setText(text);
        setSelection(text.length());
        ignoreTextChanges = false;
        currentText = text;
        invalidate();
    }

    /** The word drawn (greyed) while the field is empty. */
    public void setCustomHint(String hint) {
        customHint = hint == null ? "" : hint;
        setHint(customHint);
        setHintTextColor(Color.TRANSPARENT);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean empty = currentText == null || currentText.length() == 0;
        String text = empty ? customHint : currentText;
        if (text.length() == 0) {
            return;
        }
        String[] lines = text.split("\n", -1);
        Paint.FontMetrics metrics = fillPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float x = getScrollX() + getWidth() / 2f;
        float y = getScrollY() + (getHeight() - lineHeight * lines.length) / 2f - metrics.ascent;
        int alpha = fillPaint.getAlpha();
        if (empty) {
            fillPaint.setAlpha(alpha / 3);
        }
        for (String line : lines) {
            if (!empty && strokeColor != Color.TRANSPARENT) {
                canvas.drawText(line, x, y, strokePaint);
            }
            canvas.drawText(line, x, y, fillPaint);
            y += lineHeight;
        }
        fillPaint.setAlpha(alpha);
    }
}
