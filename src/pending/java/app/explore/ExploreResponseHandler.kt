package app.explore

import com.zennevik.minovan.model.PopUp

/**
 * kind 0 takes a PopUp response and passes on only its first popup, if there is one. Any other
 * kind treats the input as an error String.
 */
class ExploreResponseHandler(private val viewModel: ExploreViewModel, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val response = p1 as PopUp
                if (response.popup.size != 0) {
                    viewModel.popupLiveData.i(response.popup[0])
                }
            }

            else -> {
                val message = p1 as String
                viewModel.errorMessage.i(message)
            }
        }
    }
}
