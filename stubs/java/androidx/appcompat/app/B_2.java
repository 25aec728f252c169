/* Stand-in for AppCompat internal class androidx.appcompat.app.B_2 (the compat delegate, not public): only the members this app calls. */
package androidx.appcompat.app;

import android.view.Window;
import androidx.appcompat.view.menu.MenuBuilder;

public class B_2 {
    /** The delegate's window. */
    public Window l;

    /** Closes the action menu; does nothing here. */
    public void p(MenuBuilder menu) {
    }
}
