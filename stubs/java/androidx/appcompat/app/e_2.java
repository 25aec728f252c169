/* Stand-in for AppCompat internal class androidx.appcompat.app.e_2 (alert dialog parameters, not public): only the members this app calls. */
package androidx.appcompat.app;

import android.content.DialogInterface;

public class e_2 {
    /** Title. */
    public CharSequence d;
    /** Positive button text. */
    public CharSequence g;
    /** Positive button listener. */
    public DialogInterface.OnClickListener h;
}
