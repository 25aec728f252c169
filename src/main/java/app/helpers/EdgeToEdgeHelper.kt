package app.helpers

import android.app.Activity
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import com.zennevik.minovan.R

/**
 * What the screens do on API 34 and above, where they neither run the old transition call nor
 * draw behind the system bars on their own.
 */
object EdgeToEdgeHelper {

    /** Lets the screen draw behind the status and navigation bars. */
    @JvmStatic
    fun enableEdgeToEdge(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }

    /** The screen opens with the same slide-in/slide-out that older versions get. */
    @JvmStatic
    fun overrideTransition(activity: Activity) {
        if (Build.VERSION.SDK_INT >= 34) {
            activity.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_right, R.anim.slide_out_left
            )
        }
    }
}
