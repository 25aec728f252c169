/* Stand-in for a dependency-injection library's internal component container (not served here): every instance bound to a type. */
package registry;

import java.util.Collections;
import java.util.Set;

public class DependencyContainer {
    public <T> Set<T> resolveAll(Class<T> type) {
        return Collections.emptySet();
    }
}
