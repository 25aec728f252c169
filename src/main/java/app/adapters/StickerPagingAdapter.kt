/*
 * Feeds paged items of any type into a RecyclerView and reports the loaded items as a flow. Each
 * position's view type comes from getItemViewType, and onCreateViewHolder maps that type to one of
 * three holder kinds by inflating a matching layout. onBindViewHolder only checks that the item
 * exists. The diff callback decides how page updates become list changes.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.zennevik.minovan.model.StickerDetail
import com.zennevik.minovan.model.StickerPackData
import com.google.android.ads.nativetemplates.TemplateView

class StickerPagingAdapter(
    host: FragmentActivity,
    clickHandler: (StickerDetail) -> Unit,
    secondClickHandler: (StickerPackData, Any?) -> Unit,
    thirdClickHandler: () -> Unit
) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    override fun getItemViewType(position: Int): Int {
        // Every position is expected to hold a loaded item
        getItem(position)!!
        return 0
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItemViewType(position)
        getItem(position)!!
    }
    /**
     * Type 1 builds an ad row and type 2 a SecondaryViewHolder. Type 0 and any other value fall
     * back to ImageHolder on the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != 0) {
            if (viewType != 1) {
                if (viewType != 2) return ImageHolder(LayoutInflater.from(parent.context).inflate(2131493201, parent, false))
                val view = LayoutInflater.from(parent.context).inflate(2131492925, parent, false)
                return SecondaryViewHolder(view)
            }
            // Row that hosts a native ad template
            val view = LayoutInflater.from(parent.context).inflate(2131492915, parent, false)
            val holder = RecyclerHolder(view, 0)
            // The cast throws if the inflated ad layout has no TemplateView under that id.
            val templateView = view.findViewById(2131297339) as TemplateView
            return holder
        }
        return ImageHolder(LayoutInflater.from(parent.context).inflate(2131493201, parent, false))
    }
    companion object {
        // Items are compared by equality
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            // Identity and content use the same test, so an item whose equals result changes is
            // reported as a removal plus an insertion, not as an in-place change.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }

    /** The items shown, as a new list each time the pages change. */
    val itemFlow: Flow<ArrayList<Any>>
        get() = onPagesUpdatedFlow.map { ArrayList(snapshot().items) }
}
