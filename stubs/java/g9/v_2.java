/* Stand-in for the internal annotation g9.v_2 (kotlinx.serialization's JsonNames under R8's names, not public): only the members this app calls. */
package g9;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface v_2 {
    /** The alternative names. */
    String[] names();
}
