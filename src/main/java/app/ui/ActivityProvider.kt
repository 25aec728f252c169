/*
 * Resolves the AppComponent from the MinoVan application's container on each invoke; the mode
 * picks how the Activity is found from the context.
 */
package app.ui

import app.callbacks2.findActivity
import billing.AppComponent
import com.zennevik.minovan.MinoVan
import android.app.Activity
import android.content.Context

/**
 * using to find app component in activity
 */
class ActivityProvider(private val context: Context, private val mode: Int) : () -> AppComponent {

    override fun invoke(): AppComponent {
        // Mode 0 casts the context straight to an Activity; other modes use findActivity, and a
        // null result fails the !! check.
        when (mode) {
            0 -> {
                return ((context as Activity).application as MinoVan).appContainer.appComponent as AppComponent
            }

            else -> {
                return context.findActivity()!!.let { activity ->
                    (activity.application as MinoVan).appContainer.appComponent as AppComponent
                }
            }
        }
    }
}
