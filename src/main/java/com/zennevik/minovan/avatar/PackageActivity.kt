/*
 * Shows the packages on offer for one person. onCreate reads the person, category and prompt IDs
 * from the intent, records the network country code and a fixed version string, and copies the
 * matching person's crop images from PersonStore. It then shows the loading dialog and requests
 * the package list, handing success and failure to PackageResponseHandler kinds 0 and 1.
 * showLoadingAndFetch starts FetchPackagesBlock on this activity's scope, and onDestroy cancels
 * that scope so any work launched there stops with the screen.
 */
package com.zennevik.minovan.avatar

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.avatar.listeners.FetchPackagesBlock
import app.avatar.listeners.PackageClickListener
import app.avatar.listeners.PackageResponseHandler
import app.callbacks2.PersonStore
import app.callbacks2.SwitchSupplier
import app.callbacks2.addActivity
import app.callbacks2.subscribeWithShortRetry
import app.callbacks3.ActivityCallback
import coroutines.CoroutineLauncher
import coroutines.CoroutineDispatchers
import app.databinding.ActivityBinding
import app.network.ApiClient
import app.dialogs.LoadingDialog
import helpers.ViewBindingHelper
import billing.AppComponent
import com.zennevik.minovan.avatar.model.PackageList
import kotlinx.coroutines.cancel

class PackageActivity : AppCompatActivity() {
    lateinit var binding: ActivityBinding
    lateinit var dialog: LoadingDialog
    /**
     * Starts null and is not set in onCreate. defaultIndex and selectedIndex both start at 0.
     */
    var packageList: PackageList? = null
    var defaultIndex = 0
    var selectedIndex = 0
    var appComponent: AppComponent? = null
    val lazyCallback = ViewBindingHelper.lazy(ActivityCallback(this, 3))
    /**
     * Unlike GeneratedAvatarActivity's scope, this one uses CoroutineDispatchers.io. It is
     * cancelled in onDestroy.
     */
    val scope = CoroutineLauncher.createScope(CoroutineDispatchers.io)
    var personId: String? = ""
    var categoryId: String? = ""
    var promptId: String? = ""
    /**
     * paymentId, orderId and extra3 start empty and are not set in onCreate.
     */
    var paymentId = ""
    var orderId = ""
    var extra3 = ""
    val cropImages = ArrayList<String>()
    val cropImageUrls = ArrayList<String>()
    var countryIso = ""
    var version = ""
    val selectedImages = ArrayList<String>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = this.layoutInflater.inflate(2131492903, null, false)
        // Resolve the required child views; a missing one fails with its resource name
        var missingId = 2131296449
        // missingId is set before each lookup, so the exception names the first absent child. Two
        // of the text views are only checked for presence.
        val textView = ViewBindingHelper.findChildViewById(2131296449, view) as TextView?
        if (textView != null) {
            missingId = 2131296713
            if ((ViewBindingHelper.findChildViewById(2131296713, view) as RelativeLayout?) != null) {
                missingId = 2131296757
                val imageView = ViewBindingHelper.findChildViewById(2131296757, view) as ImageView?
                if (imageView != null) {
                    missingId = 2131297192
                    val recyclerView = ViewBindingHelper.findChildViewById(2131297192, view) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = 2131297441
                        if ((ViewBindingHelper.findChildViewById(2131297441, view) as TextView?) != null) {
                            missingId = 2131297479
                            if ((ViewBindingHelper.findChildViewById(2131297479, view) as TextView?) != null) {
                                val layout = view as RelativeLayout
                                this.binding = ActivityBinding(layout, textView, imageView, recyclerView)
                                setContentView(layout)

                                addActivity(this)

                                this.dialog = LoadingDialog(this, "Please wait...")
                                // An absent extra leaves the field null rather than at its empty
                                // start value.
                                this.personId = intent.getStringExtra("id")
                                this.categoryId = intent.getStringExtra("categoryId")
                                this.promptId = intent.getStringExtra("promptId")

                                val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                                // The country code is read once here, so later network changes are
                                // not picked up.
                                this.countryIso = tm.networkCountryIso

                                this.version = "9.2"

                                // The list is cleared before filling so it holds only this
                                // person's images. Every person whose id equals personId is
                                // appended, so duplicate ids would add images twice; with no match
                                // the list stays empty.
                                this.cropImages.clear()

                                val people = PersonStore.instance.people

                                for (i in people.indices) {
                                    if (people[i].id == this.personId) {
                                        cropImages.addAll(people[i].cropImages)
                                    }
                                }

                                this.binding.first.setOnClickListener(PackageClickListener(this, 0))
                                this.binding.second.setOnClickListener(PackageClickListener(this, 1))

                                // Load packages
                                this.dialog.show()
                                // Success goes to PackageResponseHandler kind 0. The failure
                                // lambda passes the string form of what it receives to kind 1.
                                val call = ApiClient.api.getPackageList()
                                subscribeWithShortRetry(
                                    applicationContext,
                                    call,
                                    PackageResponseHandler(this, 0), { PackageResponseHandler(this, 1)(it.toString()) },
                                    SwitchSupplier(14)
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

    override fun onDestroy() {
        // The scope is cancelled before super.onDestroy, so coroutines started through
        // showLoadingAndFetch do not keep running for a finished activity.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val defaultValue = 0

        // Shows the loading dialog and starts FetchPackagesBlock (the paid person's upload) on the
        // activity's scope
        @JvmStatic
        fun showLoadingAndFetch(activity: PackageActivity) {
            // dialog is lateinit, so this may only be called after onCreate has assigned it. An
            // earlier call throws UninitializedPropertyAccessException.
            activity.dialog.show()
            CoroutineLauncher.launch(activity.scope, null, FetchPackagesBlock(activity, null), 3)
        }
    }

    /** The package-card tap handler a list built by UiActionRunnable kind 7 reports to; unset until assigned. */
    var responseHandler: PackageResponseHandler? = null
}
