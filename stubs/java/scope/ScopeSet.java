/* Stand-in for a dependency-injection library's internal set of scope keys (not served here). */
package scope;

import java.util.Set;

public class ScopeSet {
    public final Set<?> keys;

    public ScopeSet(Set<?> keys) {
        this.keys = keys;
    }
}
