/*
 * Installs a fresh StickerPackAdapter2 whenever an observed list changes, for one of three
 * fragments picked by switch: 0 is the community grid, 1 is search, and any other value is the
 * pack list. Each branch casts owner to that fragment, wraps the list with that fragment's two
 * action handlers and sets the adapter on its RecyclerView. The search and pack list branches also
 * hide their progress bar.
 */
package community

import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.adapters.StickerPackAdapter2
import app.callbacks3.StickerDetailAction2
import app.ui.PackActionHandler
import app.ui.PackListFragment
import com.zennevik.minovan.model.MixStickerPackModel
import search.LikeActionHandler
import search.SearchFragment

class CommunityListObserver(
    private val owner: Fragment,
    private val switch: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {

        // The value may be null; only branch 1 and the else branch unwrap it, and they fail if it
        // is null.
        @Suppress("UNCHECKED_CAST")
        val list = value as ArrayList<Any>?

        when (switch) {

            // ----------------------------
            // COMMUNITY FRAGMENT
            // ----------------------------
            0 -> {
                val f = owner as CommunityFragment
                // Branch 0 ignores the delivered value and reads the view model's current items,
                // failing if they are null.
                val data = f.viewModel.items.value!!

                f.adapter = StickerPackAdapter2(
                    data,
                    CommunityActionHandler(f, 0),
                    StickerDetailAction2(f, 6)
                )

                // A new adapter drops the old scroll position; the fragment reapplies its saved
                // layout state on resume.
                f.recyclerView.setAdapter(f.adapter)
            }

            // ----------------------------
            // SEARCH FRAGMENT
            // ----------------------------
            1 -> {
                val data = list!!
                val f = owner as SearchFragment

                f.adapter = StickerPackAdapter2(
                    data,
                    LikeActionHandler(f, 0),
                    LikeActionHandler(f, 1)
                )
                (f.binding.recyclerView as RecyclerView).setAdapter(f.adapter)

                (f.binding.progressBar as ProgressBar).setVisibility(View.GONE)
            }

            // ----------------------------
            // PACK LIST FRAGMENT
            // ----------------------------
            else -> {
                val data = list!!
                val f = owner as PackListFragment

                f.adapter = StickerPackAdapter2(
                    data,
                    PackActionHandler(f,0),
                    PackActionHandler(f,1)
                )
                f.binding.recyclerView.setAdapter(f.adapter)

                f.binding.progressBar.setVisibility(View.GONE)
            }
        }
    }
}
