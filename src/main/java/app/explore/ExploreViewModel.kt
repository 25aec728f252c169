/*
 * Loads the explore feed page by page, plus one popup, and exposes results and errors as LiveData
 * for the fragment. The popup request is sent once, from init, and ExploreResponseHandler kind 0
 * posts its first entry. Each loadNextPage call advances the page counter and passes the response
 * to ResultHandler with that page, while errors go through kind 1 into errorMessage.
 */
package app.explore

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.callbacks2.ResultHandler
import app.callbacks2.SwitchSupplier
import app.callbacks2.getSimCountry
import app.callbacks2.subscribeWithShortRetry
import app.callbacks3.ResultCallback
import app.network.ApiClient

class ExploreViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts as an empty list so observers receive a value as soon as they observe.
     */
    val stickerPacks = MutableLiveData<ArrayList<Any>>().apply {
        setValue(arrayListOf<Any>())
        value?.clear()
    }

    val categories = MutableLiveData<ArrayList<Any>>().apply {
        setValue(arrayListOf<Any>())
        value?.clear()
    }

    val errorMessage = MutableLiveData<String>()

    val history: ArrayList<Any> = arrayListOf()
    val popupLiveData = MutableLiveData<Any>()

    /**
     * Starts at -1 so the first loadNextPage requests page "0".
     */
    private var pageNumber = -1

    init {
        subscribeWithShortRetry(application,
            ApiClient.getInstance().getPopUp("android", application.getSimCountry(), "70"),
            ExploreResponseHandler(this, 0),
            ResultCallback(21),
            SwitchSupplier(5)
        )
    }


    fun loadNextPage(onError: () -> Any?) {
        ++pageNumber
        val application = getApplication<Application>()
        val page = pageNumber.toString()
        subscribeWithShortRetry(
            application,
            ApiClient.getInstance().getHomeExplore(page,
                application.getSimCountry()),

            ResultHandler(page, this, application, onError, 3),

            ExploreResponseHandler(this, 1),

            SwitchSupplier(5)

        )
    }
}
