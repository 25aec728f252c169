/* Stand-in for the colour picker library's ColorPickerView (QuadFlask colorpicker, not served) under the de-obfuscated name some files give it (app.text.ColorPickerView); the same view as N3.c_2, whose listener lists it also names changeListeners and touchListeners. */
package app.text;

import android.content.Context;

import java.util.List;

public class ColorPickerView extends N3.c_2 {
    public final List<Object> changeListeners = q;
    public final List<Object> touchListeners = r;

    public ColorPickerView(Context context) {
        super(context);
    }
}
