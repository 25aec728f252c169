/*
 * Holds the home screen's tab list and error text as LiveData and requests the tabs once, when the
 * view model is created. ResponseHandler type 0 fills tabsLiveData from the reply, and type 1
 * fills errorLiveData.
 */
package minovan.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.callbacks2.SwitchSupplier
import app.callbacks2.getSimCountry
import app.callbacks2.subscribeWithShortRetry
import app.network.ApiClient

class HomeViewModel(application: Application) :
        AndroidViewModel(application) {
    val tabsLiveData = MutableLiveData<Any?>()
    val errorLiveData = MutableLiveData<String?>()

    init {
        // Observers see an empty list until the reply replaces it.
        tabsLiveData.setValue(ArrayList<Any?>())
        (tabsLiveData.value as ArrayList<*>?)?.clear()
        val application = getApplication<Application>()
        subscribeWithShortRetry(application,
            ApiClient.getService().getTabsList("android", getSimCountry(application), "70"),
            ResponseHandler(this, 0),
            ResponseHandler(this, 1),
            SwitchSupplier(5)
        )
    }
}
