/* Stand-in for an ad SDK's internal webview-pool registry, named here fit.FitRegistry (fit.FitRegistry, not served here): only the members this app calls. */
package fit;

import java.util.LinkedHashMap;


public class FitRegistry {
    /** The pools by key (values are fit.FitEntry). */
    public static final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>();
}
