package app.explore

import com.zennevik.minovan.model.PopUp

/**
 * kind 0 takes a PopUp response and passes on only its first popup, if there is one. Any other
 * kind posts the input, an error, as its text.
 */
class ExploreResponseHandler(private val viewModel: ExploreViewModel, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val response = p1 as PopUp
                if (response.Popup.size != 0) {
                    viewModel.popupLiveData.setValue(response.Popup[0])
                }
            }

            else -> {
                val message = p1.toString()
                viewModel.errorMessage.setValue(message)
            }
        }
    }
}
