/* Stand-in for RecyclerView internal class androidx.recyclerview.widget.p_2 (the fast scroller, not public): only the members this app calls. */
package androidx.recyclerview.widget;

import android.animation.ValueAnimator;

public class p_2 {
    /** Animation state. */
    public int A;
    /** The recycler view scrolled. */
    public RecyclerView s;
    /** Show/hide animator. */
    public ValueAnimator z;

    /** Sets the scroller state; does nothing here. */
    public void f(int state) {
    }
}
