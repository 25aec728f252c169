/*
 * Receives the result of a prompt list request for PromptActivity. Action 0 shows the list in a
 * grid, and any other action treats the value as an error string.
 */
package app.avatar.listeners

import androidx.recyclerview.widget.GridLayoutManager
import app.avatar.PromptListAdapter
import app.callbacks3.StickerDetailAction2
import com.zennevik.minovan.avatar.PromptActivity
import com.zennevik.minovan.avatar.model.PromptList

class PromptListCallback(
    val activity: PromptActivity,
    val action: Int
) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {

        when(action){
            0 -> {
                val response: PromptList = o as PromptList
                // The dialog is dismissed on both paths, and the error path does nothing else.
                activity.dialog.dismiss()
                val context = activity.applicationContext
                // The grid's span count comes from an integer resource.
                val integer = activity.getResources().getInteger(2131361860)
                val gridLayoutManager = GridLayoutManager(context, integer)
                activity.binding.recyclerView.setLayoutManager(gridLayoutManager)
                // The response is kept on the activity as well as passed to the adapter.
                activity.promptList = response
                val promptAction = StickerDetailAction2(activity, 1)
                val promptListAdapter = PromptListAdapter(activity, response, promptAction)
                activity.binding.recyclerView.setAdapter(promptListAdapter)
            }
            else -> {
                val error = o as String
                activity.dialog.dismiss()
            }
        }
    }
}
