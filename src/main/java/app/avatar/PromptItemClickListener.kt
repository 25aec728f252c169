package app.avatar

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView

/**
 * A style card tap: picks or unpicks the style at position (at most 10 picked), redraws the card
 * and reports the picks and their count to the adapter's clickListener. mode is the caller's
 * number.
 */
class PromptItemClickListener(
    private val adapter: PromptListAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val selected = adapter.selectedItems
        var count = 0
        for (i in 0 until selected.size()) if (selected.valueAt(i)) count++
        if (selected[position]) {
            selected.put(position, false)
            count--
        } else if (count >= MAX_STYLES) {
            Toast.makeText(adapter.activity, "You can select only $MAX_STYLES styles.", Toast.LENGTH_SHORT).show()
            return
        } else {
            selected.put(position, true)
            count++
        }
        adapter.selectedPosition = position
        adapter.notifyItemChanged(holder.bindingAdapterPosition.takeIf { it >= 0 } ?: position)
        adapter.clickListener.invoke(selected, count)
    }

    companion object {
        const val MAX_STYLES = 10
    }
}
