/* Stand-in for AppCompat's AlertDialog.Builder under the obfuscated name J1.j_2 (its fields are not public API): the parameters b and the negative button, as the colour picker dialog builder uses them. */
package J1;

import android.content.DialogInterface;

import androidx.appcompat.app.e_2;

public class j_2 {
    /** Title and positive button. */
    public final e_2 b = new e_2();
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;

    /** setNegativeButton. */
    public j_2 v(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }
}
