/* Stand-in for an internal context wrapper class androidx.appcompat.app.j_2 (not public): only the members this app calls. */
package androidx.appcompat.app;

import android.content.Context;
import android.content.ContextWrapper;

public class j_2 extends ContextWrapper {
    public j_2(Context base) {
        super(base);
    }
}
