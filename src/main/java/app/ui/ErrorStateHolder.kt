package app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The pack list's state: the packs of one tab's search, with native ads put in among them, and
 * the last error message.
 */
class ErrorStateHolder : ViewModel() {
    val state = MutableLiveData<ArrayList<Any>>()
    val errors = MutableLiveData<String>()

    /** The same list as state: the search reply is posted under this name. */
    val tagsLiveData: MutableLiveData<ArrayList<Any>> get() = state

    init {
        state.value = ArrayList()
    }
}
