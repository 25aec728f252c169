/* Stand-in for AndroidX Lifecycle internal class androidx.lifecycle.K_2 (ProcessLifecycleOwner state, not public): only the members this app calls. */
package androidx.lifecycle;

public class K_2 {
    /** Started-activity counter. */
    public int a;
    /** Resumed-activity counter. */
    public int b;
    /** Pause sent. */
    public boolean c;
    /** Stop sent. */
    public boolean d;
    /** The process lifecycle registry. */
    public LifecycleRegistry f;
}
