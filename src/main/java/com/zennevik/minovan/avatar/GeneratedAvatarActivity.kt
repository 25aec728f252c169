/*
 * Shows one generated avatar for a person chosen by the server_id and server_uid intent extras.
 * onCreate builds the view binding from the inflated layout, shows the loading dialog and requests
 * the avatar through ApiClient. It hands the success and failure results to
 * GeneratedAvatarResponseHandler kinds 0 and 1. It then wires the image and action view clicks,
 * labels the screen with the matching person's name from PersonStore and asks for an in-app
 * review. onDestroy removes any pending PollRunnable from the main-thread handler so it cannot run
 * after the screen is gone.
 */
package com.zennevik.minovan.avatar

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.avatar.AvatarAdapter
import app.avatar.listeners.GeneratedAvatarClickListener
import app.avatar.listeners.GeneratedAvatarResponseHandler
import app.callbacks2.PersonStore
import app.callbacks2.SwitchSupplier
import app.callbacks2.requestInAppReview
import app.callbacks2.subscribeWithShortRetry
import coroutines.CoroutineDispatchers
import coroutines.CoroutineLauncher
import app.databinding.ActivityTemplateBinding
import app.network.ApiClient
import app.polling.PollRunnable
import app.dialogs.LoadingDialog
import helpers.ViewBindingHelper
import com.zennevik.minovan.avatar.model.GeneratedAvatar

class GeneratedAvatarActivity : AppCompatActivity() {
    lateinit var binding: ActivityTemplateBinding
    lateinit var avatar: GeneratedAvatar
    lateinit var dialog: LoadingDialog
    /**
     * serverId and serverUid are replaced in onCreate by getStringExtra, which returns null when
     * an extra is absent, so both can end up null despite the empty-string start.
     */
    var serverId: String? = ""
    var serverUid: String? = ""
    var personName: String? = ""
    val scope = CoroutineLauncher.createScope(CoroutineDispatchers.main)
    /**
     * Handler on the main looper. onDestroy removes pendingTimeout only from this handler's queue,
     * so a timeout posted through another handler would not be removed.
     */
    val handler = Handler(Looper.getMainLooper())
    var pendingTimeout: PollRunnable? = null
    var showLoading = true
    var adapter: AvatarAdapter? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = this.layoutInflater.inflate(2131492899, null, false)
        // Resolve the required child views; a missing one fails with its resource name
        var missingId = 2131296404
        // missingId is set just before each lookup, in a fixed order, so the exception below names
        // the first absent child rather than a later one.
        val recyclerView = ViewBindingHelper.findChildViewById(2131296404, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131296713
            if ((ViewBindingHelper.findChildViewById(2131296713, view) as RelativeLayout?) != null) {
                missingId = 2131296757
                val imageView = ViewBindingHelper.findChildViewById(2131296757, view) as ImageView?
                if (imageView != null) {
                    missingId = 2131297457
                    val nameView = ViewBindingHelper.findChildViewById(2131297457, view) as TextView?
                    if (nameView != null) {
                        missingId = 2131297467
                        val actionView = ViewBindingHelper.findChildViewById(2131297467, view) as TextView?
                        if (actionView != null) {
                            // The root is cast to RelativeLayout only after every child was found;
                            // a root of another type would fail here with a ClassCastException.
                            val layout = view as RelativeLayout
                            this.binding = ActivityTemplateBinding(layout, recyclerView, imageView, nameView, actionView, 4)
                            setContentView(layout)
                            this.dialog = LoadingDialog(this, "Please wait...")

                            this.serverId = intent.getStringExtra("server_id")
                            this.serverUid = intent.getStringExtra("server_uid")

                            // showLoading starts true, so the loading dialog is shown before the avatar
                            // request goes out.
                            if (this.showLoading) this.dialog.show()

                            // toString() on a null extra yields the text "null", so the request is
                            // still sent when an extra is missing.
                            val call = ApiClient.api.getPersonAvatar(this.serverId.toString(), this.serverUid.toString())
                            // Success goes to response handler kind 0. The failure lambda turns
                            // whatever it receives into a string and passes it to handler kind 1.
                            subscribeWithShortRetry(
                                applicationContext,
                                call,
                                GeneratedAvatarResponseHandler(this, 0),
                                { GeneratedAvatarResponseHandler(this, 1)(it.toString()) },
                                SwitchSupplier(13)
                            )

                            (this.binding.imageView as ImageView).setOnClickListener(GeneratedAvatarClickListener(this, 0))
                            (this.binding.actionView as TextView).setOnClickListener(GeneratedAvatarClickListener(this, 1))

                            val people = PersonStore.instance.people

                            // The loop scans every person without stopping, so with several
                            // matching server_uid values the last name wins. With no match,
                            // personName keeps its empty start and the name view shows nothing.
                            for (x in people) {
                                if (x.server_uid == this.serverUid) this.personName = x.name
                            }
                            (this.binding.nameView as TextView).text = this.personName

                            // The review request is reached only when the whole view setup
                            // succeeded; a missing view throws before this line.
                            requestInAppReview(this)
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    public override fun onDestroy() {
        super.onDestroy()
        // The null check skips removal when no timeout was ever set; removeCallbacks only drops
        // the runnable if it is still queued.
        if (this.pendingTimeout != null) this.handler.removeCallbacks(this.pendingTimeout!!)
    }

    companion object {
        const val defaultValue = 0
    }
}
