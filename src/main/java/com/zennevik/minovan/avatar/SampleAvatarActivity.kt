/*
 * Shows sample avatars fetched from the server. onCreate binds the views, registers the activity
 * through addActivity and wires two click handlers, one of them given the current PersonStore
 * list. It then shows the loading dialog and requests the samples, with SampleAvatarCallback kinds
 * 0 and 1 taking success and failure. The companion's defaultValue is not read anywhere in this
 * class.
 */
package com.zennevik.minovan.avatar

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.avatar.listeners.SampleAvatarCallback
import app.callbacks.ClickDispatcher
import app.callbacks.DelegatingClickListener
import app.callbacks2.PersonStore
import app.callbacks2.SwitchSupplier
import app.callbacks2.addActivity
import app.callbacks2.subscribeWithShortRetry
import app.databinding.ActivityBinding
import app.network.ApiClient
import app.dialogs.LoadingDialog
import helpers.ViewBindingHelper
import com.zennevik.minovan.activity.MainActivity

class SampleAvatarActivity : AppCompatActivity() {
    lateinit var binding: ActivityBinding
    lateinit var dialog: LoadingDialog

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = this.layoutInflater.inflate(2131492907, null, false)
        // Resolve the required child views; a missing one fails with its resource name
        var missingId = 2131296404
        // missingId is set before each lookup, so the exception names the first absent child. The
        // LinearLayout and the last TextView are only checked for presence.
        val recyclerView = ViewBindingHelper.findChildViewById(2131296404, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131296449
            val textView = ViewBindingHelper.findChildViewById(2131296449, view) as TextView?
            if (textView != null) {
                missingId = 2131296713
                if ((ViewBindingHelper.findChildViewById(2131296713, view) as RelativeLayout?) != null) {
                    missingId = 2131296757
                    val imageView = ViewBindingHelper.findChildViewById(2131296757, view) as ImageView?
                    if (imageView != null) {
                        missingId = 2131297274
                        if ((ViewBindingHelper.findChildViewById(2131297274, view) as LinearLayout?) != null) {
                            missingId = 2131297441
                            if ((ViewBindingHelper.findChildViewById(2131297441, view) as TextView?) != null) {
                                val layout = view as RelativeLayout
                                // The arguments go in the order recycler view, text view, image
                                // view, unlike MyAvatarActivity's order of text view, image view,
                                // recycler view.
                                this.binding = ActivityBinding(layout, recyclerView, textView, imageView)
                                setContentView(layout)

                                addActivity(this)

                                this.dialog = LoadingDialog(this, "Please wait...")

                                val people = PersonStore.instance.people
                                // DelegatingClickListener kind 8 gets the people list read from
                                // PersonStore at creation; the other view uses ClickDispatcher
                                // kind 9.
                                this.binding.first.setOnClickListener(DelegatingClickListener(8, this, people))
                                this.binding.second.setOnClickListener(ClickDispatcher(this, 9))

                                // Load sample avatars
                                this.dialog.show()

                                // The dialog is already showing when this request goes out.
                                // Results go to SampleAvatarCallback kind 0, and the string form
                                // of what the failure lambda receives goes to kind 1.
                                val call = ApiClient.api.getSampleAvatar()
                                subscribeWithShortRetry(
                                    applicationContext,
                                    call,
                                    SampleAvatarCallback(this, 0),
                                    { SampleAvatarCallback(this, 1)(it.toString()) },
                                    SwitchSupplier(16)
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBackPressed() {
        // As task root, this screen opens MainActivity and finishes instead of leaving the app.
        if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

    }

    companion object {
        const val defaultValue = 0
    }
}
