/* Stand-in for the internal class f9.c0_2 (kotlinx.serialization's generated-class descriptor under R8's names, not public): only the members this app calls. */
package f9;

import d9.g_2;

public class c0_2 {
    /** Element names. */
    public final String[] e;
    private final g_2[] elements;

    public c0_2(String[] names, g_2[] elements) {
        this.e = names;
        this.elements = elements;
    }

    /** Descriptor of the element at index. */
    public g_2 h(int index) {
        return elements[index];
    }
}
