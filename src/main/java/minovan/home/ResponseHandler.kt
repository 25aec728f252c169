package minovan.home

import com.zennevik.minovan.model.TabModel

// type 0 handles the tab list response, any other type handles the error message
class ResponseHandler(private val viewModel: HomeViewModel,
         val type: Int) :
    (Any) -> Unit {
    override fun invoke(any: Any) {
        if (type != 0) {
            // The value must be a String here and a TabModel below, otherwise the cast throws
            // ClassCastException.
            this.viewModel.errorLiveData.setValue(any as String)
        } else {
            viewModel.tabsLiveData.setValue((any as TabModel).tabs)
        }
    }
}
