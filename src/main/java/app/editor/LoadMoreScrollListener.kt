/*
 * Watches downward scrolls of a staggered grid and, when the last visible item comes within
 * visibleThreshold of the end, posts a TenorRunnable for the TenorActivity to the main thread one
 * second later. layoutManager and mOnLoadMoreListener are lateinit and must be set before the
 * first scroll.
 */
package app.editor

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.tasks.TenorRunnable
import com.zennevik.minovan.editor.activity.TenorActivity

class LoadMoreScrollListener : RecyclerView.OnScrollListener() {

    lateinit var layoutManager: StaggeredGridLayoutManager
    lateinit var mOnLoadMoreListener: OnLoadMoreListener
    var visibleThreshold = 0
    var totalItemCount = 0
    var lastVisiblePosition = 0
    var loading = false


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            totalItemCount = layoutManager.itemCount
            val lastVisibleItemPositions = IntArray(layoutManager.spanCount)
            layoutManager.findLastVisibleItemPositions(lastVisibleItemPositions)
            lastVisiblePosition = getLastVisibleItem(lastVisibleItemPositions)

            // While loading is true, no second post is made. With 20 items, threshold 2 and last
            // position 18, the check 20 <= 20 triggers.
            if (!loading && totalItemCount <= lastVisiblePosition.plus(visibleThreshold)) {
                val handler = Handler(Looper.getMainLooper())

                handler.postDelayed(TenorRunnable(mOnLoadMoreListener.target as TenorActivity,0), 1000)

                loading = true
            }
        }
    }

    /**
     * Returns the largest position over all spans, so [7, 9] gives 9.
     */
    private fun getLastVisibleItem(positions: IntArray): Int {
        var maxSize = 0
        for (i in positions.indices) {
            if (i == 0) maxSize = positions[i] else if (positions[i] > maxSize) maxSize =
                positions[i]
        }
        return maxSize
    }
}
