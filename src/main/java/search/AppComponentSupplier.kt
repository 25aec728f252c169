/*
 * Supplies the app-wide AppComponent from the application's container; kind 0 reads the host's own
 * application, and any other kind reads the application of the activity found from the host.
 */
package search

import androidx.fragment.app.FragmentActivity
import app.callbacks2.findActivity
import billing.AppComponent
import com.zennevik.minovan.MinoVan

class AppComponentSupplier(private val host: FragmentActivity, private val kind: Int) :
    () -> AppComponent {
    override fun invoke(): AppComponent {
        when (kind) {
            0 -> {
                val application = host.application as MinoVan
                return application.appContainer.appComponent as AppComponent
            }

            else -> {
                // If findActivity yields null, the !! throws a NullPointerException here.
                val requireActivity = host.findActivity()!!
                val application = requireActivity.application as MinoVan
                return application.appContainer.appComponent as AppComponent
            }
        }
    }
}
