/* Stand-in for Unity Ads' internal SCAR signals storage (not served here; the app's copies name it app.tasks2.ObjectWrapper): the query infos by placement id. */
package app.tasks2;

import java.util.concurrent.ConcurrentHashMap;

public class ObjectWrapper {
    public final Object value = new ConcurrentHashMap<Object, Object>();
}
