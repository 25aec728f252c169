/* Stand-in for an ad SDK's internal webview pool, named here fit.Fit (fit.Fit, not served here): only the members this app calls. */
package fit;

import java.util.LinkedHashMap;


public class Fit {
    /** The pooled items (fit.FitItem). */
    public final LinkedHashMap<Object, Object> items = new LinkedHashMap<>();
    public int currentIndex = -1;
}
