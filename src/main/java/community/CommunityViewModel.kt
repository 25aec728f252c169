/*
 * Holds the community list and fetches it page by page. fetchPage increments selectedIndex and
 * sends it in the community list request, along with the platform name and the value from
 * getSimCountry. The result and the caller's callback go to a ResultHandler, and the call runs
 * through subscribeWithShortRetry.
 */
package community

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.callbacks2.ResultHandler
import app.callbacks2.SwitchCallback
import app.callbacks2.SwitchSupplier
import app.callbacks2.getSimCountry
import app.callbacks2.subscribeWithShortRetry
import app.network.ApiClient
import com.zennevik.minovan.model.MixStickerPackModel

class CommunityViewModel(application: Application) : AndroidViewModel(application) {

    val items = MutableLiveData<ArrayList<Any>>()

    /**
     * Starts at -1 so the first fetchPage sends page 0, the next sends 1, and so on.
     */
    var selectedIndex = -1

    val loadState = MutableLiveData<Any>()

    init {
        items.setValue(arrayListOf())
        items.value?.clear()
    }

    fun fetchPage(callback: () -> Unit) {

        selectedIndex++

         val app:Application = getApplication<Application>()
        // ---- COLLECT REQUEST VALUES ----
        val os      = "android"
        val country = getSimCountry(app)
        val start   = "70"
        // end carries the page index, for example "0" on the first call.
        val end     = selectedIndex.toString()

        // ---- CREATE HANDLER WITH CONTEXT + END_INDEX + CALLBACK ----
        val handler = ResultHandler(
            end,
            this@CommunityViewModel,
            app,
            callback,
            2
        )
        subscribeWithShortRetry(  app,
            ApiClient.getService().getCommunityList(os, country, start, end),
            handler,
            SwitchCallback(this@CommunityViewModel, 9),
            SwitchSupplier(5)
        )
    }

}
