/* Stand-in for Firebase Sessions' internal SessionEvents (its JSON encoder) (a6.M, not served here): only the members this app calls. */
package a6;

public class M {
    public static final M b = new M();

    /** Encodes event as JSON. */
    public String e(Object event) {
        return String.valueOf(event);
    }
}
