/* Stand-in for the StickerView library's TextSticker (a text sticker with font, colour or gradient, outline, shadow and bold/italic/underline), under the name this app gives it (app.drawable.StickerSubtype); the library is not served. Callers name several members twice (outline/stroke width and colour, text style, fontPath/fontName, textPaint/paint, text/stickerText, applyChanges/refresh, and setTextStroke/applyTemplate/setGradientColors); each pair is one member here. */
package app.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

public class StickerSubtype extends Painter {
    private static final int PADDING = 12;

    private final Context context;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private Typeface typeface;
    private String fontPath = "";
    private float currentTextSize;
    private int outlineWidth;
    private int outlineColor;
    private int gradientMode;
    private String gradientFrom = "";
    private String gradientTo = "";
    public boolean bold;
    public boolean italic;
    public boolean underlined;
    private int width;
    private int height;

    public StickerSubtype(Context context, String text, float textSize, Typeface typeface) {
        this.context = context;
        this.text = text == null ? "" : text;
        this.typeface = typeface == null ? Typeface.DEFAULT : typeface;
        this.currentTextSize = textSize;
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        refresh();
    }

    public Context getContext() {
        return context;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getStickerText() {
        return getText();
    }

    public void setStickerText(String text) {
        setText(text);
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public TextPaint getPaint() {
        return textPaint;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface == null ? Typeface.DEFAULT : typeface;
    }

    /** The font's file name under assets/custom_fonts ("" or null for the default font). */
    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public String getFontName() {
        return fontPath;
    }

    public void setFontName(String fontName) {
        this.fontPath = fontName;
    }

    public float getCurrentTextSize() {
        return currentTextSize;
    }

    public void setCurrentTextSize(float size) {
        currentTextSize = size;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public int getOutlineWidth() {
        return outlineWidth;
    }

    public void setOutlineWidth(int width) {
        outlineWidth = width;
    }

    public int getStrokeWidth() {
        return outlineWidth;
    }

    public void setStrokeWidth(int width) {
        outlineWidth = width;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineColor(int color) {
        outlineColor = color;
    }

    public int getStrokeColor() {
        return outlineColor;
    }

    public void setStrokeColor(int color) {
        outlineColor = color;
    }

    /**
     * Mode 1 fills the text with a top-to-bottom gradient from the first colour to the second;
     * mode 0 fills it with the plain text colour.
     */
    public void setGradientColors(int mode, String from, String to) {
        gradientMode = mode;
        gradientFrom = from == null ? "" : from;
        gradientTo = to == null ? "" : to;
    }

    public void setTextStroke(int mode, String from, String to) {
        setGradientColors(mode, from, to);
    }

    public void applyTemplate(int mode, String from, String to) {
        setGradientColors(mode, from, to);
    }

    public void setTextStyle(boolean bold, boolean italic, boolean underlined) {
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
    }

    public void applyFont(boolean bold, boolean italic, boolean underlined) {
        setTextStyle(bold, italic, underlined);
    }

    /** Applies every property to the paints and re-measures, keeping the sticker's centre in place. */
    public void refresh() {
        int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
        Typeface styled = Typeface.create(typeface, style);
        int missing = style & ~styled.getStyle();
        if (currentTextSize > 0) {
            textPaint.setTextSize(currentTextSize);
        }
        for (TextPaint paint : new TextPaint[] {textPaint, strokePaint}) {
            paint.setTypeface(styled);
            paint.setTextSize(textPaint.getTextSize());
            paint.setUnderlineText(underlined);
            paint.setFakeBoldText((missing & Typeface.BOLD) != 0);
            paint.setTextSkewX((missing & Typeface.ITALIC) != 0 ? -0.25f : 0f);
        }
        strokePaint.setColor(outlineColor);
        strokePaint.setStrokeWidth(outlineWidth * 2f * Math.max(1f, textPaint.getTextSize() / 40f));

        String[] lines = text.split("\n", -1);
        float widest = 1;
        for (String line : lines) {
            widest = Math.max(widest, textPaint.measureText(line));
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        int pad = PADDING + (int) Math.ceil(strokePaint.getStrokeWidth() / 2f) + (int) Math.ceil(textPaint.getShadowLayerRadius() + 8);
        int newWidth = (int) Math.ceil(widest) + 2 * pad;
        int newHeight = (int) Math.ceil(lineHeight * lines.length) + 2 * pad;
        if (width > 0) {
            getMatrix().preTranslate((width - newWidth) / 2f, (height - newHeight) / 2f);
        }
        width = newWidth;
        height = newHeight;

        textPaint.setShader(null);
        if (gradientMode == 1 && gradientFrom.length() > 0 && gradientTo.length() > 0) {
            try {
                textPaint.setShader(new LinearGradient(0, 0, 0, height,
                        Color.parseColor(gradientFrom), Color.parseColor(gradientTo), Shader.TileMode.CLAMP));
            } catch (IllegalArgumentException ignored) {
                // An unreadable colour keeps the plain fill.
            }
        }
    }

    public void applyChanges() {
        refresh();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawLocal(Canvas canvas) {
        String[] lines = text.split("\n", -1);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float top = (height - lineHeight * lines.length) / 2f - metrics.ascent;
        textPaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setTextAlign(Paint.Align.CENTER);
        for (int n = 0; n < lines.length; n++) {
            float y = top + n * lineHeight;
            if (outlineWidth > 0 && outlineColor != Color.TRANSPARENT) {
                canvas.drawText(lines[n], width / 2f, y, strokePaint);
            }
            canvas.drawText(lines[n], width / 2f, y, textPaint);
        }
    }
}
