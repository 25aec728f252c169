/*
 * Handles the server reply to a like or unlike of one pack in one of three fragments, picked by
 * switchIndex: 0 is community, 1 is search, and any other value is the pack list. Each branch
 * shows the reply's message as a short toast and dismisses that fragment's dialog whatever the
 * status. Only status 1 changes state: it logs a like_pack event when the pack was not already
 * liked, flips its favourite state, refreshes the whole adapter and reapplies the fragment's saved
 * layout state so the list keeps its scroll position.
 */
package community

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zennevik.minovan.model.MixStickerPackModel

class LikeResponseHandler(
    private val owner: Fragment,
    private val isLiked: Boolean,
    private val pack: MixStickerPackModel,
    private val switchIndex: Int
) : (Any?) -> Any? {

    override operator fun invoke(result: Any?): Any? {

        // Any other result type fails this cast before any toast or dismissal happens.
        val response = result as com.zennevik.minovan.model.PackLikeUnlike

        when (switchIndex) {

            // ----------------------------
            // 0 → CommunityFragment like/unlike
            // ----------------------------
            0 -> {
                val f = owner as CommunityFragment

                android.widget.Toast.makeText(
                    f.requireActivity(),
                    response.message,
                    android.widget.Toast.LENGTH_SHORT
                ).show()

                f.dialog.dismiss()

                if (response.status == 1) {
                    // With isLiked false the request was a like, so the like_pack event is logged
                    // only in that case.
                    if (!isLiked) {
                        app.callbacks2.logSelectContent(pack.name, "like_pack")
                    }

                    app.callbacks2.toggleFavourite(isLiked, pack)
                    f.adapter.notifyDataSetChanged()

                    // savedLayoutState is set in onViewCreated, so it is non-null here once the
                    // view exists.
                    f.recyclerView.layoutManager?.onRestoreInstanceState(f.savedLayoutState!!)
                }

                return Unit
            }

            // ----------------------------
            // 1 → SearchFragment like/unlike
            // ----------------------------
            1 -> {
                val f = owner as search.SearchFragment

                android.widget.Toast.makeText(
                    f.requireActivity(),
                    response.message,
                    android.widget.Toast.LENGTH_SHORT
                ).show()

                f.progressDialog.dismiss()

                if (response.status == 1) {
                    if (!isLiked) {
                        app.callbacks2.logSelectContent(pack.name, "like_pack")
                    }

                    app.callbacks2.toggleFavourite(isLiked, pack)
                    f.adapter!!.notifyDataSetChanged()

                    (f.binding.recyclerView as RecyclerView).layoutManager?.onRestoreInstanceState(f.listState!!)
                }

                return Unit
            }

            // ----------------------------
            // else → PackListFragment like/unlike
            // ----------------------------
            else -> {
                val f = owner as app.ui.PackListFragment

                android.widget.Toast.makeText(
                    f.requireActivity(),
                    response.message,
                    android.widget.Toast.LENGTH_SHORT
                ).show()

                f.progressDialog.dismiss()

                if (response.status == 1) {
                    if (!isLiked) {
                        app.callbacks2.logSelectContent(pack.name, "like_pack")
                    }

                    app.callbacks2.toggleFavourite(isLiked, pack)
                    f.adapter.notifyDataSetChanged()

                    f.binding.recyclerView.layoutManager?.onRestoreInstanceState(f.layoutState!!)
                }

                return Unit
            }
        }
    }
}
