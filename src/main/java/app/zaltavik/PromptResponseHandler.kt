/*
 * Handles results delivered to the prompt screen, with the constructor's kind choosing how the
 * single argument is cast and used. Kind 0 takes a prompt submission result, kind 1 a suggestion
 * list, kind 2 a string that only closes the loading dialog, and any other kind a prompt text to
 * put in the editor. An argument of the wrong type for the kind throws ClassCastException at the
 * cast.
 */
package app.zaltavik

import android.content.Intent
import android.text.Editable
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MultiTypeAdapter
import app.callbacks2.debugLog
import com.zennevik.minovan.activity.PromptAIStatusActivity
import com.zennevik.minovan.model.PromptAISuggestion
import com.zennevik.minovan.model.PromptModel

class PromptResponseHandler(
    private val fragment: PromptFragment,
    private val kind: Int,
) : (Any?) -> Any {
    /**
     * Returns Unit for every kind; the value exists only to satisfy the function type.
     */
    override fun invoke(module: Any?): Any {
        when (kind) {
            0 -> {
                module as PromptModel
                debugLog("prompt_status" + module.status)
                debugLog("prompt_message" + module.message)
                debugLog("prompt_prompt_id" + module.prompt_id)
                // Only status 1 stores the prompt id. The status screen opens here only when
                // adClosed is set; otherwise ZaltaVikAction kind 1 opens it after the ad.
                if (module.status == 1) {
                    // Once this is non-empty, the click listener skips sendPrompt, and
                    // ZaltaVikAction kind 1 uses it to open the status screen instead of showing
                    // its error toast.
                    fragment.prompt = module.prompt_id.toString()

                    if (fragment.adClosed) {
                        val intent = Intent(fragment.requireActivity(), PromptAIStatusActivity::class.java)
                        intent.putExtra("prompt_id", fragment.prompt)
                        intent.putExtra("screenRedirectStatus", fragment.showNativeAds)
                        fragment.startActivity(intent)
                    }
                }
            }
            1 -> {
                module as PromptAISuggestion
                fragment.dialog.dismiss()
                // Replaces the list each time suggestions arrive; tapping one clears the editor
                // and writes the chosen prompt into it.
                fragment.binding.mainScrollView.layoutManager = LinearLayoutManager(fragment.requireActivity())
                fragment.binding.mainScrollView.adapter = MultiTypeAdapter(
                    fragment.requireActivity(),
                    module.suggestions_prompts
                ) { promptName ->
                    fragment.binding.etPrompt.text.clear()
                    val editable = Editable.Factory.getInstance().newEditable(promptName)
                    fragment.binding.etPrompt.text = editable
                }
            }
            2 -> {
                module as String
                fragment.dialog.dismiss()
            }
            else -> {
                val promptName = module as String
                fragment.binding.etPrompt.text.clear()
                val editable = Editable.Factory.getInstance().newEditable(promptName)
                fragment.binding.etPrompt.text = editable
            }
        }
        return Unit
    }
}
