/* Stand-in for the internal class g9.q_2 (kotlinx.serialization's deferred descriptor under R8's names; the JSON module is not served): only the members this app calls. */
package g9;

import d9.g_2;
import java.lang.annotation.Annotation;
import java.util.List;
import kotlin.jvm.functions.Function0;

/** A descriptor that asks its supplier for the real one on first use. */
public final class q_2 implements g_2 {
    private final Function0<?> supplier;
    private g_2 original;

    public q_2(Function0<?> supplier) {
        this.supplier = supplier;
    }

    private g_2 original() {
        if (original == null) original = (g_2) supplier.invoke();
        return original;
    }

    public String i() { return original().i(); }
    public com.facebook.imageutils.c_2 d() { return original().d(); }
    public int e() { return original().e(); }
    public String f(int index) { return original().f(index); }
    public int c(String name) { return original().c(name); }
    public List<Annotation> g(int index) { return original().g(index); }
    public g_2 h(int index) { return original().h(index); }
    public boolean j(int index) { return original().j(index); }
}
