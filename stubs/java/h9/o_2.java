/* Stand-in for the internal class h9.o_2 (kotlinx.serialization's JSON tree encoder under R8's names; the JSON module is not served): only the members this app calls. */
package h9;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class o_2 {
    /** The tag stack; the last entry names the element being written. */
    public final ArrayList<Object> a = new ArrayList<>();
    /** The elements written so far, by key. */
    public final LinkedHashMap<String, g9.m_2> content = new LinkedHashMap<>();

    /** Puts element under key. */
    public void N(g9.m_2 element, String key) {
        content.put(key, element);
    }
}
