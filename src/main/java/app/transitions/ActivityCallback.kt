package app.transitions

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import com.zennevik.minovan.R

/**
 * The Android 14+ (API 34) forms of the screens' open transitions: the same animations that older
 * versions get through overridePendingTransition, set with overrideActivityTransition.
 */
object ActivityCallback {
    private fun openWith(activity: Activity, enter: Int, exit: Int) {
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, enter, exit)
        }
    }

    /** Category pack list. */
    @JvmStatic
    fun applyListTransition(activity: Activity) = openWith(activity, R.anim.left_side_in, R.anim.left_side_out)

    /** Community pack detail. */
    @JvmStatic
    fun applyDetailTransition(activity: Activity) = openWith(activity, R.anim.left_side_in, R.anim.left_side_out)

    /** Favourites: a fade. */
    @JvmStatic
    fun overrideOpenTransition(activity: Activity) = openWith(activity, R.anim.fadein, R.anim.fadeout)

    /** Target-pack choice: an edge-to-edge window. */
    @JvmStatic
    fun applyEdgeToEdge(activity: ComponentActivity) = activity.enableEdgeToEdge()
}
