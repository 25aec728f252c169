package container

import android.app.Application
import billing.AppComponent

/** The app-wide objects MinoVan holds: the billing component, made on first use. */
class AppContainer(application: Application) {
    val appComponent: AppComponent by lazy { AppComponent(application) }
}
