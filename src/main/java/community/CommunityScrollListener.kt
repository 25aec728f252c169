/*
 * Drives paging for CommunityFragment. On each scroll it checks whether the last item is visible
 * and, if no page is pending, marks loading, shows the progress bar and asks the view model for
 * the next page.
 */
package community

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CommunityScrollListener(
    private val fragment: CommunityFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItems = fragment.layoutManager.childCount
        val totalItems = fragment.layoutManager.itemCount
        val firstVisible = fragment.layoutManager.findFirstVisibleItemPosition()

        // Infinite scroll trigger: request the next page once the end of the list is reached
        if (!fragment.loading &&
            visibleItems + firstVisible >= totalItems &&
            firstVisible >= 0 &&
            totalItems >= fragment.pageThreshold
        ) {
            // Set before the request so later scroll events send no duplicate; for example, 100
            // items with 12 shown from position 88 give 88 + 12 = 100, which reaches the total and
            // triggers.
            fragment.loading = true
            fragment.binding.progressBar.visibility = View.VISIBLE

            fragment.viewModel.fetchPage(CommunityPageCallback(fragment,1))
        }
    }
}
