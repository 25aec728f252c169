/*
 * Handles the responses for the generated-avatar screen and drives its polling. Mode 0 takes a
 * GeneratedAvatar, hides the first-load dialog once and rebuilds the list adapter. Unless
 * processStatus is "4", it also posts a PollRunnable on activity.handler so the request repeats.
 * Mode 1 handles an error string. Other modes receive a tapped row index from AvatarAdapter and
 * save that person's images on an IO coroutine.
 */
package app.avatar.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.avatar.AvatarAdapter
import app.callbacks2.debugLog
import app.polling.PollRunnable
import com.zennevik.minovan.avatar.GeneratedAvatarActivity
import com.zennevik.minovan.avatar.model.GeneratedAvatar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GeneratedAvatarResponseHandler(
    private val activity: GeneratedAvatarActivity,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val avatar = p1 as GeneratedAvatar
                // showLoading makes the dialog close only on the first response, and later poll
                // responses leave it alone.
                if (activity.showLoading) {
                    activity.dialog.dismiss()
                    activity.showLoading = false
                }
                
                activity.avatar = avatar
                
                val layoutManager = LinearLayoutManager(activity.applicationContext)
                (activity.binding.recyclerView as RecyclerView).setLayoutManager(layoutManager)
                
                val avatarList = avatar.personAvatar
                val processStatus = avatar.processStatus
                
                // Each row click comes back to this class as an Int position through the else
                // branch.
                val listener = GeneratedAvatarResponseHandler(
                    activity,
                    2
                )
                
                val adapterAvatar = AvatarAdapter(activity, avatarList, processStatus, listener)
                
                activity.adapter = adapterAvatar
                (activity.binding.recyclerView as RecyclerView).setAdapter(adapterAvatar)
                
                debugLog("generated_response${activity.avatar}")
                debugLog("generated_status${activity.avatar!!.processStatus}")
                
                // status "4" means generation is finished, so polling stops
                if (avatar.processStatus == "4") {
                    // pendingTimeout is still null when no poll was ever scheduled, for example
                    // when the first response already has status "4".
                    if (activity.pendingTimeout != null) {
                        activity.handler.removeCallbacks(activity.pendingTimeout!!)
                    }
                } else {
                    // The field is overwritten on every response that is not finished, so the
                    // removeCallbacks above cancels only the most recent runnable.
                    activity.pendingTimeout = PollRunnable(
                        activity,
                        5
                    )
                    // post queues the runnable with no delay of its own.
                    activity.handler.post(activity.pendingTimeout!!)
                }
            }
            1 -> {
                p1 as String
                if (activity.showLoading) {
                    activity.dialog.dismiss()
                    activity.showLoading = false
                }
            }
            else -> {
                val index = p1 as Int
                val avatarList = activity.avatar!!.personAvatar
                avatarList[index].images
                
                // The save waits on each bitmap load, so it runs on Dispatchers.IO and not on the
                // main thread.
                activity.scope.launch(Dispatchers.IO) {
                    SaveAvatarImagesTask(activity, index).run()
                }
            }
        }
    }
}
