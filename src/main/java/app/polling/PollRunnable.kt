package app.polling

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.avatar.PersonStatusAdapter
import app.avatar.listeners.GeneratedAvatarResponseHandler
import app.callbacks2.PersonStore
import app.callbacks2.subscribeWithShortRetry
import app.network.ApiClient
import com.zennevik.minovan.avatar.GeneratedAvatarActivity
import com.zennevik.minovan.avatar.StatusActivity
import com.zennevik.minovan.avatar.model.PersonStatus

/**
 * One poll of an avatar job, posted on the screen's handler (remove it there to stop polling).
 * Kind 5: GeneratedAvatarActivity's images, asked again POLL_DELAY_MS after it is posted; each
 * unfinished reply posts a new one. Any other kind: StatusActivity's person, asked at once and
 * then every POLL_DELAY_MS until its avatars are being made ("3") or done ("4"), which opens them.
 */
class PollRunnable(val target: Any, val kind: Int) : Runnable {
    private var waited = false

    override fun run() {
        if (kind == 5) {
            val activity = target as GeneratedAvatarActivity
            if (activity.isDestroyed) return
            if (!waited) {
                waited = true
                activity.handler.postDelayed(this, POLL_DELAY_MS)
                return
            }
            waited = false
            val call = ApiClient.api.getPersonAvatar(activity.serverId.toString(), activity.serverUid.toString())
            subscribeWithShortRetry(activity.applicationContext, call,
                GeneratedAvatarResponseHandler(activity, 0), { GeneratedAvatarResponseHandler(activity, 1)(it.toString()) }, {})
            return
        }
        val activity = target as StatusActivity
        if (activity.isDestroyed) return
        // The ids may have come after the screen opened (the upload stores them on the person).
        PersonStore.getInstance().getPersons().lastOrNull { it.id == activity.personId }?.let {
            activity.serverId = it.server_id
            activity.serverUid = it.server_uid
        }
        val call = ApiClient.api.getPersonStatus(activity.serverId.toString(), activity.serverUid.toString())
        subscribeWithShortRetry(activity.applicationContext, call, { showStatus(activity, it) }, { activity.isPolling = false }, {})
    }

    private fun showStatus(activity: StatusActivity, status: PersonStatus) {
        if (activity.isDestroyed) return
        val list = activity.binding.third as RecyclerView
        if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(activity)
        list.adapter = PersonStatusAdapter().apply {
            statuses = status.statusList
            this.activity = activity
        }
        (activity.binding.fifth as TextView).text = status.timeRemaining
        if (status.status != 1) {
            activity.isPolling = false
            return
        }
        val persons = PersonStore.getInstance().getPersons()
        persons.filter { it.id == activity.personId }.forEach { it.processStatus = status.processStatus }
        PersonStore.getInstance().savePersons(persons)
        if (status.processStatus == "3" || status.processStatus == "4") {
            activity.isPolling = false
            activity.startActivity(
                Intent(activity, GeneratedAvatarActivity::class.java)
                    .putExtra("server_id", activity.serverId)
                    .putExtra("server_uid", activity.serverUid)
            )
            activity.finish()
        } else {
            activity.isPolling = true
            activity.handler.postDelayed(this, POLL_DELAY_MS)
        }
    }

    companion object {
        const val POLL_DELAY_MS = 10_000L
    }
}
