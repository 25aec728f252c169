package editorui

import android.app.Activity
import androidx.annotation.RequiresApi
import com.zennevik.minovan.R

/**
 * The opening transition of the sticker-making screens on API 34 and later, where
 * overridePendingTransition is deprecated; each method uses the animations of its caller's
 * older-version branch.
 */
@RequiresApi(34)
object EditorCompat {
    /** The editor. */
    fun configure(activity: Activity) = open(activity, R.anim.animation_enter, R.anim.animation_leave)

    /** The crop screen. */
    fun applyTransition(activity: Activity) = open(activity, R.anim.animation_enter, R.anim.animation_leave)

    /** The frame picker. */
    fun applyFrameTransition(activity: Activity) = open(activity, R.anim.animation_enter, R.anim.animation_leave)

    /** The emoji maker. */
    fun apply(activity: Activity) = open(activity, R.anim.slide_in_right, R.anim.slide_out_left)

    private fun open(activity: Activity, enter: Int, exit: Int) =
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, enter, exit)
}
