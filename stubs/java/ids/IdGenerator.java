/* Stand-in for the Kotlin/JDK random-UUID call (UUID.randomUUID().toString()) as named here ids.IdGenerator (ids.IdGenerator, not served here): only the members this app calls. */
package ids;

import java.util.UUID;


public class IdGenerator {
    /** A fresh random UUID as text; label is the checked expression's name. */
    public static String generate(String label) {
        return UUID.randomUUID().toString();
    }
}
