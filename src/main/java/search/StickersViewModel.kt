/*
 * Holds the paged sticker search results and the page counter; each fetchStickers call advances
 * the page, requests it with a short retry, and passes the page text, this view model and the
 * caller's callback to ResponseHandler.
 */
package search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.callbacks2.*
import app.network.ApiClient
import com.zennevik.minovan.model.MixStickerPackModel

class StickersViewModel(application: Application) : AndroidViewModel(application) {
    val stickers = MutableLiveData<ArrayList<MixStickerPackModel>>()
    /**
     * -1 means nothing has been fetched yet; the first fetchStickers call raises it to 0.
     */
    var page = -1
    val errors = MutableLiveData<String>()

    init {
        stickers.setValue(ArrayList<MixStickerPackModel>())
        stickers.value?.clear()
    }

    fun fetchStickers(query: String, callback: () -> Unit) {
        val application: Application = getApplication()
        // Incremented before the request is sent, so a failed request still moves on to the next
        // page.
        page++
        subscribeWithShortRetry(
            application,
            ApiClient.api.searchStickers(
                query,
                "android",
                "",
                application.getSimCountry(),
                "70",
                "$page"
            ),
            ResponseHandler("$page", this, callback, 2),
            SwitchCallback(this, 19),
            SwitchSupplier(5)
        )
    }
}
