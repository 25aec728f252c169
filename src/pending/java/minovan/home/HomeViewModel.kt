package minovan.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.F_2
import app.callbacks2.SwitchSupplier
import app.callbacks2.getSimCountry
import app.callbacks2.subscribeWithShortRetry
import app.network.ApiClient

class HomeViewModel(application: Application) :
        AndroidViewModel(application) {
    val tabsLiveData = F_2<Any?>()
    val errorLiveData = F_2<String?>()

    init {
        // Observers see an empty list, not null, until the request completes.
        tabsLiveData.i(ArrayList<Any?>())
        (tabsLiveData.d() as ArrayList<*>?)?.clear()
        val application = getApplication<Application>()
        // Runs once per ViewModel, so a configuration change reuses the result instead of
        // refetching. Handler 0 takes the tabs, handler 1 the error.
        subscribeWithShortRetry(application,
            ApiClient.getService().getTabsList("android", getSimCountry(application), "70"),
            ResponseHandler(this, 0),
            ResponseHandler(this, 1),
            SwitchSupplier(5)
        )
    }
}
