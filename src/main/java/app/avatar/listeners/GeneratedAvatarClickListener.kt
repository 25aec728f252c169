/*
 * Handles the two buttons of the generated-avatar screen: mode 0 goes back, and any other mode
 * saves every image of every person avatar. The save runs on an IO coroutine because
 * SaveAllAvatarImagesTask blocks while each bitmap loads.
 */
package app.avatar.listeners

import android.view.View
import com.zennevik.minovan.avatar.GeneratedAvatarActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GeneratedAvatarClickListener(
    private val activity: GeneratedAvatarActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val avatar = activity.avatar!!
                // Nothing is started when the avatar has no person entries.
                if (avatar.personAvatar.isNotEmpty()) {
                    activity.scope.launch(Dispatchers.IO) {
                        SaveAllAvatarImagesTask(activity).run()
                    }
                }
            }
        }
    }
}
