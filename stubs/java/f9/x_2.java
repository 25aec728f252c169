/* Stand-in for the internal class f9.x_2 (kotlinx.serialization's enum descriptor under R8's names, not public): only the members this app calls. */
package f9;

import java.util.ArrayList;
import java.util.List;

public class x_2 {
    public final String serialName;
    public final List<String> names = new ArrayList<>();
    public final List<Boolean> optional = new ArrayList<>();

    public x_2(String serialName, int elementsCount) {
        this.serialName = serialName;
    }

    /** Adds the element name. */
    public void k(String name, boolean isOptional) {
        names.add(name);
        optional.add(isOptional);
    }
}
