/* Stand-in for the internal interface app.buffer.k_2 (kotlinx.serialization's CachedNames under R8's names, not public). */
package app.buffer;

import java.util.Set;

public interface k_2 {
    /** The element names. */
    Set<String> a();
}
