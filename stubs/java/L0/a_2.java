/* Stand-in for the colour picker library's ColorPickerDialogBuilder (QuadFlask colorpicker, not served) under the obfuscated name L0.a_2; h(context) is with(context). */
package L0;

import android.content.Context;

import colordialog.ColorPickerDialogBuilder;

public class a_2 extends ColorPickerDialogBuilder {
    protected a_2(Context context) {
        super(context);
    }

    public static a_2 h(Context context) {
        return new a_2(context);
    }
}
