/* Stand-in for the colour picker library's ColorPickerDialogBuilder (QuadFlask colorpicker, not served), with the members under every name this app's files give them (obfuscated: b the alert builder and b() build, d the view, h the initial colours, a alpha; de-obfuscated: colorPickerView/colorView, initialColors, alphaEnabled, create, setTitle, setPositiveButton, setNegativeButton, build). build() gives an AppCompat AlertDialog holding the picker. */
package colordialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import J1.j_2;
import app.text.ColorPickerView;

public class ColorPickerDialogBuilder {
    protected final Context context;
    /** The alert dialog's builder (title, buttons). */
    public final j_2 b = new j_2();
    /** The picker. */
    public final ColorPickerView d;
    /** The colours the picker starts with; slot 0 is shown. */
    public final Integer[] h = new Integer[5];
    /** Whether the picker offers alpha. */
    public boolean a;

    protected ColorPickerDialogBuilder(Context context) {
        this.context = context;
        this.d = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder create(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return create(context);
    }

    public ColorPickerView getColorPickerView() {
        return d;
    }

    public ColorPickerView getColorView() {
        return d;
    }

    public Integer[] getInitialColors() {
        return h;
    }

    public boolean getAlphaEnabled() {
        return a;
    }

    public void setAlphaEnabled(boolean enabled) {
        a = enabled;
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        b.b.d = title;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        b.b.g = text;
        b.b.h = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        b.v(text, listener);
        return this;
    }

    /** build(). */
    public AlertDialog b() {
        if (h[0] != null) {
            d.setColor(h[0], false);
        }
        FrameLayout frame = new FrameLayout(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(pad, pad, pad, 0);
        frame.addView(d, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, d.getMinimumHeight()));
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(frame);
        if (b.b.d != null) {
            builder.setTitle(b.b.d);
        }
        if (b.b.g != null) {
            builder.setPositiveButton(b.b.g, b.b.h);
        }
        if (b.negativeText != null) {
            builder.setNegativeButton(b.negativeText, b.negativeListener);
        }
        return builder.create();
    }

    public AlertDialog build() {
        return b();
    }
}
