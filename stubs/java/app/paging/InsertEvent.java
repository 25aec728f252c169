/* Stand-in for AndroidX Paging's internal insert page event (not served here): only its placeholders and the empty event. */
package app.paging;

import java.util.ArrayList;
import java.util.List;

public class InsertEvent {
    public static final InsertEvent EMPTY = new InsertEvent(new ArrayList<>());

    public final List<Placeholder> placeholders;

    public InsertEvent(List<Placeholder> placeholders) {
        this.placeholders = placeholders;
    }
}
