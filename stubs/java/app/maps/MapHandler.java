/* Stand-in for a bundled plugin's internal map-message handler, named here app.maps.MapHandler (app.maps.MapHandler, not served here): only the members this app calls. */
package app.maps;

import java.util.HashMap;


public class MapHandler {
    public static void handleMap(MapHandler handler, HashMap<String, Object> values) {
    }
}
