package app.avatar.listeners

import android.view.View
import coroutines.CoroutineLauncher
import app.polling.PollRunnable
import com.zennevik.minovan.avatar.StatusActivity

/**
 * The status screen's buttons: mode 0 (cancel) stops polling and closes the screen, mode 1 goes
 * back, mode 2 (retry) uploads the person again when the server has no ids for it, or asks for the
 * status at once.
 */
class StatusActivityClickListener(
    private val activity: StatusActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.pollRunnable?.let { activity.handler.removeCallbacks(it) }
                activity.finish()
            }
            1 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> {
                activity.pollRunnable?.let { activity.handler.removeCallbacks(it) }
                if (activity.serverId.isNullOrEmpty() && activity.serverUid.isNullOrEmpty()) {
                    activity.getProgressDialog().show()
                    CoroutineLauncher.launch(activity.coroutineScope, null, UploadPersonCoroutine(activity, null), 3)
                } else {
                    val runnable = PollRunnable(activity, 6)
                    activity.pollRunnable = runnable
                    activity.handler.post(runnable)
                }
            }
        }
    }
}
