/* Stand-in for Google datatransport's internal DefaultScheduler, named here app.scheduling.EventScheduler (app.scheduling.EventScheduler, not served here): only the members this app calls. */
package app.scheduling;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;


public class EventScheduler {
    public static final Logger logger = Logger.getLogger("TransportRuntime");

    /** The backends by name. */
    public final Map<String, Object> backendRegistry = new HashMap<>();
    /** The synchronization guard (an app.storage.EventDatabase). */
    public Object guard;
}
