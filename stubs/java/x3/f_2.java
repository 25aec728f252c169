/* Stand-in for the internal class x3.f_2 (Firebase Crashlytics' default settings transform under R8's names, not public): only the members this app's copies use. */
package x3;

import org.json.JSONObject;

public class f_2 {
    public f_2(int kind) {}

    /** Builds settings from the JSON; default settings here. */
    public x5.a_2 c(J2.a_2 clock, JSONObject json) {
        return new x5.a_2();
    }
}
