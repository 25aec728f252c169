/* Stand-in for Kotlin's CollectionsKt.toList as named here collections.ListUtils (collections.ListUtils, not served here): only the members this app calls. */
package collections;

import java.util.ArrayList;
import java.util.List;


public class ListUtils {
    public static <T> List<T> toList(Iterable<? extends T> items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }
}
