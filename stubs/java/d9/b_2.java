/* Stand-in for the internal class d9.b_2 (kotlinx.serialization's context-aware descriptor under R8's names, not public): only the members this app calls. */
package d9;

import java.lang.annotation.Annotation;
import java.util.List;
import kotlin.reflect.KClass;

/** original with the class it was made for; everything else is original's. */
public final class b_2 implements g_2 {
    public final g_2 a;
    public final KClass<?> b;

    public b_2(g_2 original, KClass<?> kClass) {
        this.a = original;
        this.b = kClass;
    }

    public String i() { return a.i() + "<" + b.getSimpleName() + ">"; }
    public com.facebook.imageutils.c_2 d() { return a.d(); }
    public int e() { return a.e(); }
    public String f(int index) { return a.f(index); }
    public int c(String name) { return a.c(name); }
    public List<Annotation> g(int index) { return a.g(index); }
    public g_2 h(int index) { return a.h(index); }
    public boolean j(int index) { return a.j(index); }
}
