/* Stand-in for the internal class d9.a_2 (kotlinx.serialization's ClassSerialDescriptorBuilder under R8's names, not public): the element lists a descriptor is built from. */
package d9;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 {
    public final String a;
    /** Annotations of the descriptor. */
    public List<Annotation> b = new ArrayList<>();
    /** Element names. */
    public final ArrayList<String> c = new ArrayList<>();
    /** Element descriptors. */
    public final ArrayList<g_2> e = new ArrayList<>();
    /** Element annotations. */
    public final ArrayList<List<Annotation>> f = new ArrayList<>();
    /** Element optionality. */
    public final ArrayList<Boolean> g = new ArrayList<>();

    public a_2(String serialName) {
        this.a = serialName;
    }

    /** Adds a required element without annotations. */
    public static void a(a_2 builder, String elementName, g_2 descriptor) {
        if (builder.c.contains(elementName)) {
            throw new IllegalArgumentException("Element with name '" + elementName + "' is already registered in " + builder.a);
        }
        builder.c.add(elementName);
        builder.e.add(descriptor);
        builder.f.add(Collections.emptyList());
        builder.g.add(false);
    }
}
