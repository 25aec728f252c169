/* Stand-in for the internal class x3.j_2 (Firebase Crashlytics' version-3 settings transform under R8's names, not public): only the members this app's copies use. */
package x3;

public class j_2 extends f_2 {
    public j_2() {
        super(3);
    }
}
