/* Stand-in for AndroidX Lifecycle internal class androidx.lifecycle.T_2 (the saved-state handles view model, not public): only the members this app calls. */
package androidx.lifecycle;

public class T_2 extends ViewModel {
    public T_2() {
    }
}
