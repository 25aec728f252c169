/* Stand-in for the internal class P0.b_2 (androidx.savedstate's Recreator under R8's names, not public): only the members this app calls. */
package P0;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

/** Watches the owner's lifecycle; there is no saved component to recreate here, so it stops watching on create. */
public final class b_2 implements LifecycleEventObserver {
    private final LifecycleOwner owner;

    public b_2(LifecycleOwner owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) source.getLifecycle().removeObserver(this);
    }
}
