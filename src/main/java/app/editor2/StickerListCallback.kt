/*
 * Handles the text background list for TextBackgroundFragment in two steps. Kind 0 receives the
 * loaded items, stores them on the owner and builds a grid whose adapter reports clicks back
 * through kind 1. Kind 1 takes a clicked position, serializes that item with Gson, makes sure
 * temp_files exists and launches DeleteAction, with CallbackDispatcher kind 8 receiving the JSON.
 * Kind 1 depends on kind 0 having filled owner.items.
 */
package app.editor2

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks2.CallbackDispatcher
import app.callbacks2.launchInScope
import app.callbacks3.ActivityCallback
import app.sticker.ui2.TextBackgroundAdapter
import app.tasks.DeleteAction
import com.google.gson.Gson
import com.zennevik.minovan.editor.model.TextBackground
import com.zennevik.minovan.R
import java.io.File

class StickerListCallback(private val owner: TextBackgroundFragment, private val kind: Int) :
    Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // This cast is unchecked, so a list of another element type fails only when an
                // element is read.
                owner.items = value as ArrayList<TextBackground>
                owner.binding.shapesRecyclerView.run {
                    layoutManager = GridLayoutManager(
                        owner.requireActivity(),
                        owner.resources.getInteger(R.integer.column_count)
                    )
                    adapter = TextBackgroundAdapter(
                        owner.requireActivity(),
                        owner.isAnimated,
                        owner.items,
                        StickerListCallback(owner, 1)
                    )
                }
            }
            else -> {
                // A position outside owner.items throws on the lookup below.
                val position = value as Int
                // The JSON is built before the launch, so the dispatcher gets a fixed string even
                // if the items change later.
                val text: String = Gson().toJson(owner.items[position])
                val destination = File(owner.requireActivity().filesDir, "temp_files")
                if (!destination.exists()) destination.mkdirs()
                launchInScope(
                    owner.lifecycleScope,
                    ActivityCallback(owner, 10),
                    DeleteAction(owner, position, 1),
                    CallbackDispatcher(8, owner, text)
                )
            }
        }
    }
}
