/* Stand-in for AndroidX Lifecycle internal class androidx.lifecycle.Q_2 (saved-state support helpers, not public): only the members this app calls. */
package androidx.lifecycle;

public class Q_2 {
    private Q_2() {
    }

    /** Looks up the owner's saved-state view model; here it only hands back the owner's store. */
    public static Object f(ViewModelStoreOwner owner) {
        return owner.getViewModelStore();
    }
}
