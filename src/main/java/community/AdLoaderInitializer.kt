package community

import android.app.Application
import billing.AppComponent
import com.zennevik.minovan.MinoVan

/** The lazy source of the app's billing component for the feed's ad gates (kind is the caller's tag). */
class AdLoaderInitializer(private val application: Application, private val kind: Int) : () -> AppComponent {
    override fun invoke(): AppComponent = (application as MinoVan).appContainer.appComponent
}
