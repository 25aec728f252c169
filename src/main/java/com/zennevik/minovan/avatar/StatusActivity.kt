/*
 * Shows the processing state of one stored person and starts either an upload or polling for it.
 * onCreate checks each required view, builds the binding, reads the person id from the intent, and
 * copies that person's server and order fields from PersonStore into fields. When both the server
 * id and uid are empty, it shows the loading dialog and launches UploadPersonCoroutine on an
 * IO-backed scope; otherwise it posts a PollRunnable to a main-thread Handler. onDestroy removes
 * that runnable and cancels the scope, so neither outlives the activity.
 */
package com.zennevik.minovan.avatar

import app.polling.PollRunnable
import app.callbacks2.PersonStore
import app.avatar.listeners.StatusActivityClickListener
import app.avatar.listeners.UploadPersonCoroutine
import P6.ActivitySelectImageBinding
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import coroutines.CoroutineDispatchers
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import helpers.ViewBindingHelper
import app.dialogs.LoadingDialog

class StatusActivity : AppCompatActivity() {

    companion object {
        const val REQUEST_CODE_UNUSED = 0
    }

    lateinit var binding: ActivitySelectImageBinding

    /**
     * Created in onCreate after the content view is set; getProgressDialog reads it, so callers
     * must wait until onCreate has run.
     */
    lateinit var dialog: LoadingDialog

    /**
     * Stays null when the upload path is taken; onDestroy only removes callbacks when it was set.
     */
    var  pollRunnable: PollRunnable? = null

    var serverId: String? = ""
    var serverUid: String? = ""
    var personId: String? = ""

    /**
     * Bound to the main looper, so the posted poll runnable runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    var isPolling: Boolean = true

    /**
     * Created once per activity instance and cancelled in onDestroy; the upload coroutine is
     * launched in it.
     */
    val coroutineScope: CoroutineScope = CoroutineLauncher.createScope(CoroutineDispatchers.io)

    val pendingItems = ArrayList<String>()
    val completedItems = ArrayList<String>()

    var categoryId: String? = ""
    var promptId: String? = ""
    var personName: String? = ""
    var style: String? = ""
    var variation: String? = ""
    var paymentId: String? = ""
    var orderId: String? = ""
    var packageId: String? = ""
    var countryIso: String? = ""
    var appVersion: String = ""

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate assigns the dialog.
     */
    fun getProgressDialog(): LoadingDialog {
        return dialog
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Initialize view binding
        val view = layoutInflater.inflate(2131492911, null, false)
        // Tracks the id under check, so the exception at the end names the first required view
        // that is missing.
        var missingViewId = 2131296713
        if ((ViewBindingHelper.findChildView(2131296713, view) as RelativeLayout?) != null) {
            missingViewId = 2131296757
            val shareButton = ViewBindingHelper.findChildView(2131296757, view) as ImageView?
            if (shareButton != null) {
                missingViewId = 2131297257
                val contentLayout = ViewBindingHelper.findChildView(2131297257, view) as LinearLayout?
                if (contentLayout != null) {
                    missingViewId = 2131297366
                    val recyclerView = ViewBindingHelper.findChildView(2131297366, view) as RecyclerView?
                    if (recyclerView != null) {
                        missingViewId = 2131297461
                        if ((ViewBindingHelper.findChildView(2131297461, view) as TextView?) != null) {
                            missingViewId = 2131297485
                            val retryButton = ViewBindingHelper.findChildView(2131297485, view) as TextView?
                            if (retryButton != null) {
                                missingViewId = 2131297491
                                if ((ViewBindingHelper.findChildView(2131297491, view) as TextView?) != null) {
                                    missingViewId = 2131297492
                                    val messageText = ViewBindingHelper.findChildView(2131297492, view) as TextView?
                                    if (messageText != null) {
                                        missingViewId = 2131297497
                                        val cancelButton = ViewBindingHelper.findChildView(2131297497, view) as TextView?
                                        if (cancelButton != null) {
                                            val root = view as RelativeLayout
                                            binding = ActivitySelectImageBinding(
                                                root,
                                                shareButton,
                                                contentLayout,
                                                recyclerView,
                                                retryButton,
                                                messageText,
                                                cancelButton
                                            )
                                            setContentView(root)

                                            dialog = LoadingDialog(this, "Please wait...")

                                            personId = intent.getStringExtra("id")

                                            val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager

                                            // TelephonyManager returns an empty string for the
                                            // network country when it cannot determine one.
                                            countryIso = tm.networkCountryIso

                                            appVersion = "9.2"

                                            val persons = PersonStore.getInstance().getPersons()
                                            val size = persons.size
                                            // Every matching person overwrites the copied fields,
                                            // so with duplicate ids the last match wins. With no
                                            // match they all stay empty.
                                            for (i in 0 until size) {
                                                if (persons[i].id == personId) {
                                                    serverId = persons[i].server_id
                                                    serverUid = persons[i].server_uid
                                                    categoryId = persons[i].category_id
                                                    promptId = persons[i].prompt_id
                                                    personName = persons[i].name
                                                    style = persons[i].style
                                                    variation = persons[i].variation
                                                    paymentId = persons[i].payment_id
                                                    orderId = persons[i].orderId
                                                    packageId = persons[i].package_id
                                                }
                                            }

                                            // Nothing on the server yet: upload first, otherwise start polling
                                            if (serverId!!.isEmpty() && serverUid!!.isEmpty()) {
                                                // Reached only when both the server id and uid are
                                                // empty, which includes the case of no matching
                                                // person. If just one of them is set, the else
                                                // branch polls instead.
                                                getProgressDialog().show()

                                                // The launch runs on the IO-backed scope, so the
                                                // upload work stays off the UI thread, and
                                                // cancelling the scope stops it.
                                                CoroutineLauncher.launch(coroutineScope, null, UploadPersonCoroutine(this, null), 3)
                                            } else {
                                                // The runnable is kept in pollRunnable before it is
                                                // posted, so onDestroy can remove it.
                                                val runnable = PollRunnable(this, 6)
                                                pollRunnable = runnable
                                                handler.post(runnable)
                                            }

                                            (binding.sixth as TextView).setOnClickListener(StatusActivityClickListener(this, 0))
                                            (binding.first as ImageView).setOnClickListener(StatusActivityClickListener(this, 1))
                                            (binding.fourth as TextView).setOnClickListener(StatusActivityClickListener(this, 2))
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a required view is missing; the message gives its resource name.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Removing the runnable stops any pending post from running after destruction. Cancelling the
     * scope's context cancels the upload coroutine if it is still running.
     */
    override fun onDestroy() {
        super.onDestroy()
        pollRunnable?.let { handler.removeCallbacks(it) }
        coroutineScope.coroutineContext.cancel()
    }
}
