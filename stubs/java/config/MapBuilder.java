/* Stand-in for a dependency-injection library's internal map builder (not served here): the values collected. */
package config;

import java.util.HashMap;

public class MapBuilder {
    public final HashMap<Object, Object> values = new HashMap<>();
}
