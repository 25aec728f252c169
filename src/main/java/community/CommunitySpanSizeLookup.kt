/*
 * Gives grid span sizes for three fragments selected by switch, reading each fragment's adapter
 * view type: 0 is the community fragment, 1 is search, and any other value is the pack list.
 */
package community

import androidx.fragment.app.Fragment
import app.ui.PackListFragment
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import search.SearchFragment

class CommunitySpanSizeLookup(
    private val owner: Fragment,
    private val switch: Int
) : SpanSizeLookup() {

    // Regular pack items take one column, other view types span the full row
    override fun getSpanSize(position: Int): Int {
        return when (switch) {

            0 -> {
                val f = owner as CommunityFragment
                // 3 equals the community grid's column count, so such an item fills a whole row.
                if (f.adapter.getItemViewType(position) == 0) 1 else 3
            }

            1 -> {
                val f = owner as SearchFragment
                if (f.adapter!!.getItemViewType(position) == 0) 1 else 3
            }

            else -> {
                val f = owner as PackListFragment
                if (f.adapter.getItemViewType(position) == 0) 1 else 3
            }
        }
    }
}
