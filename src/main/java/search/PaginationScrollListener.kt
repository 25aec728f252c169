/*
 * On each scroll of the sticker results grid, asks the fragment's StickersViewModel for the next
 * page once the last item is in view.
 */
package search

import androidx.recyclerview.widget.RecyclerView

class PaginationScrollListener(private val fragment: StickerSearchFragment) :
    RecyclerView.OnScrollListener() {

    /**
     * Adds nothing to the base behaviour.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Example: 100 items, first visible position 88 and 12 visible children give 88 + 12 >=
        // 100, so a page is requested; with 60 items nothing is requested, since 60 is below
        // pageSize.
        val visibleItemCount = fragment.layoutManager.childCount
        val totalItemCount = fragment.layoutManager.itemCount
        val firstVisibleItemPosition = fragment.layoutManager.findFirstVisibleItemPosition()

        // Request the next page once the end of the list is reached
        if (!fragment.loading && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= fragment.pageSize) {
            // showLoading sets loading to true, so further scrolls request nothing until
            // hideLoading clears it.
            fragment.showLoading()
            fragment.stickersModel.fetchStickers(fragment.query, ActivityCallback(fragment, 2))
        }
    }
}
