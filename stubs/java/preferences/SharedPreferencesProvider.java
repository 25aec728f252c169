/* Stand-in for Firebase Messaging's internal preferences helper, named here preferences.SharedPreferencesProvider (preferences.SharedPreferencesProvider, not served here): only the members this app calls. */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;


public class SharedPreferencesProvider {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
