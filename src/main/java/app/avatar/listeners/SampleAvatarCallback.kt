/*
 * Receives the sample avatar response for SampleAvatarActivity. Action 0 shows its avatar strings
 * in a grid through MixedItemAdapter, and any other action takes an error string and only
 * dismisses the dialog.
 */
package app.avatar.listeners

import androidx.recyclerview.widget.GridLayoutManager
import app.avatar.MixedItemAdapter
import com.zennevik.minovan.avatar.SampleAvatarActivity
import com.zennevik.minovan.avatar.model.SampleAvatar

class SampleAvatarCallback(
    val activity: SampleAvatarActivity,
    val action: Int
) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when(action){
            0 -> {
                val response: SampleAvatar = o as SampleAvatar
                activity.dialog.dismiss()
                val context = activity.applicationContext
                val integer = activity.getResources().getInteger(2131361860)
                val gridLayoutManager = GridLayoutManager(context, integer)
                activity.binding.recyclerView.setLayoutManager(gridLayoutManager)
                // The cast needs avatar to be an ArrayList at runtime, and the element type is not
                // checked here.
                val list = response.avatar as ArrayList<String>
                val mixedItemAdapter = MixedItemAdapter(0)
                // Context and items are set before the adapter is attached to the RecyclerView.
                mixedItemAdapter.context = activity
                mixedItemAdapter.items = list
                activity.binding.recyclerView.setAdapter(mixedItemAdapter)
            }
            else -> {
                val error = o as String
                activity.dialog.dismiss()
            }
        }
    }
}
