/* Stand-in for a library-internal list of dismissible entries (under the name this app gives it, app.tasks3.StickerListAdapter; not served here): only the members this app uses. */
package app.tasks3;

import java.util.ArrayList;
import java.util.List;

public class StickerListAdapter<K, V> {
    public final List<Object> items = new ArrayList<Object>();
}
