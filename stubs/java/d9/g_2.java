/* Stand-in for the internal interface d9.g_2 (kotlinx.serialization's SerialDescriptor under R8's names; the served library's interface has other member names): only the members the app's copies use. */
package d9;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;

public interface g_2 {
    /** Serial name. */
    String i();

    /** Kind. */
    com.facebook.imageutils.c_2 d();

    /** Number of elements. */
    int e();

    /** Element name at index. */
    String f(int index);

    /** Index of the element name, or -3 when unknown. */
    int c(String name);

    /** Annotations of the element at index. */
    List<Annotation> g(int index);

    /** Descriptor of the element at index. */
    g_2 h(int index);

    /** Whether the element at index is optional. */
    boolean j(int index);

    /** Whether the descriptor is nullable. */
    default boolean b() {
        return false;
    }

    default boolean isInline() {
        return false;
    }

    default List<Annotation> getAnnotations() {
        return Collections.emptyList();
    }
}
