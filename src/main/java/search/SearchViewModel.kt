package search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.callbacks2.*
import app.callbacks3.ResultCallback
import app.network.ApiClient
import com.zennevik.minovan.model.TagModel

class SearchViewModel(application: Application) : AndroidViewModel(application) {
    val tagsLiveData = MutableLiveData<ArrayList<Any>>()
    val suggestionsLiveData = MutableLiveData<ArrayList<String>>()
    val errorLiveData = MutableLiveData<String>()

    /**
     * Both lists start empty, so observers get a non-null list before the tag request answers.
     */
    init {
        ArrayList<String>()
        tagsLiveData.setValue(ArrayList<Any>())
        tagsLiveData.value?.clear()
        suggestionsLiveData.setValue(ArrayList<String>())
        suggestionsLiveData.value?.clear()
        // Tags are requested once, when the view model is created; a new view model instance
        // requests them again.
        subscribeWithShortRetry(
            application,
            ApiClient.api.getTagsList(),
            { tagModel: TagModel -> suggestionsLiveData.setValue(tagModel.tags) },
            ResultCallback(26),
            SwitchSupplier(5)
        )
    }
}
