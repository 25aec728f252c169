/* Stand-in for AndroidX Fragment internal class androidx.fragment.app.Q_2 (an obfuscated back-press callback, not public): only the members this app calls. */
package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

/** A fragment's back-press callback; here a press goes on to the activity as if none were registered. */
public class Q_2 extends OnBackPressedCallback {
    private final Fragment fragment;

    public Q_2(Fragment fragment, int kind) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        setEnabled(false);
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
