package app.avatar.listeners

import android.content.Intent
import android.view.View
import com.zennevik.minovan.avatar.MyAvatarActivity
import com.zennevik.minovan.avatar.SampleAvatarActivity

/**
 * The header buttons of the people list: mode 0 starts a new person through the sample screen
 * (whose button creates it), any other mode goes back.
 */
class MyAvatarClickListener(
    private val activity: MyAvatarActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> activity.startActivity(Intent(activity, SampleAvatarActivity::class.java))
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
