package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import androidx.recyclerview.widget.p_2

/**
 * AnimatorListenerAdapter shared by several call sites, selected by [mode]:
 *
 * - Mode 0 (View): on start shows the view when the flag is set; on end hides it
 *   (INVISIBLE) when the flag is not set.
 * - Mode 1 (p_2): a cancel sets the flag; on end the flag is reset, or, when the animation
 *   was not cancelled, the state is updated from the final animated value.
 * - Mode 2 (animators): on end, plays the animators together again with this listener,
 *   so they repeat.
 */
class ChainedAnimatorListener private constructor(
    private val mode: Int,
    private var cancelled: Boolean,
    private val target: Any
) : AnimatorListenerAdapter() {

    /** Mode 0: shows or hides [view] depending on [attribute]. */
    constructor(view: View, attribute: Boolean) : this(
        mode = 0, cancelled = attribute, target = view
    )

    /** Mode 1: tracks the show/hide animation of [helper]. */
    constructor(helper: p_2) : this(
        mode = 1, cancelled = false, target = helper
    )

    /** Mode 2: replays [sceneContext] together. */
    constructor(sceneContext: Array<Animator>) : this(
        mode = 2, cancelled = false, target = sceneContext
    )

    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            0 -> {
                // In mode 0 the cancelled field holds the constructor flag, not a cancel state:
                // true shows the view on start, and false hides it on end.
                if (cancelled) (target as View).visibility = View.VISIBLE
            }
            else -> super.onAnimationStart(animation)
        }
    }

    /**
     * Only mode 1 records cancels. Mode 2's flag stays false, so it always replays.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (mode) {
            1 -> { cancelled = true }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                if (!cancelled) (target as View).visibility = View.INVISIBLE
            }
            1 -> { // update the state from the final animated value
                // The framework calls onAnimationEnd after onAnimationCancel. The flag is cleared
                // here so the next run starts clean.
                if (cancelled) cancelled = false
                else {
                    val callback = target as p_2
                    // Only a final value of exactly 0f takes the first branch. Any other value,
                    // even 0.5f, sets A to 2.
                    val args = if (callback.z.animatedValue as Float == 0f) 0
                    else 2
                    if (args == 0) {
                        callback.A = 0
                        callback.f(0)
                    } else {
                        callback.A = 2
                        callback.s.invalidate()
                    }
                }
            }
            else -> { // replay the animators together
                if (!cancelled) {
                    val sceneObj = AnimatorSet()
                    // target must be the Array<Animator> passed to the mode 2 constructor.
                    sceneObj.playTogether(*target as Array<Animator>)
                    // Adding this listener to each new set makes every end start another round, so
                    // the animators loop indefinitely.
                    sceneObj.addListener(this)
                    sceneObj.start()
                }
            }
        }
    }
}
