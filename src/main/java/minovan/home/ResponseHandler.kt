package minovan.home

import com.zennevik.minovan.model.TabModel

// type 0 handles the tab list response, any other type handles the error message
class ResponseHandler(private val viewModel: HomeViewModel,
         val type: Int) :
    (Any) -> Unit {
    override fun invoke(any: Any) {
        if (type != 0) {
            // The error arrives as a Throwable (its message is kept) or as a String; the reply
            // below must be a TabModel.
            this.viewModel.errorLiveData.setValue(if (any is Throwable) any.message else any as String)
        } else {
            viewModel.tabsLiveData.setValue((any as TabModel).tabs)
        }
    }
}
