/* Stand-in for Firebase Messaging's internal WithinAppServiceConnection helper (R5.F_2, not served here): only the members this app calls. */
package R5;

import android.content.Intent;


public class F_2 {
    /** Marks the intent's work finished. */
    public static void a(Intent intent) {
    }
}
