/*
 * Runs a search when a query is submitted. The query is stored on SearchActivity, then passed to
 * the fragment that the ViewPager2 shows now, if that fragment is a SearchFragment or a
 * StickerSearchFragment.
 */
package app.callbacks3

import androidx.appcompat.widget.SearchView
import androidx.viewpager2.widget.ViewPager2
import com.zennevik.minovan.activity.SearchActivity
import search.SearchFragment
import search.StickerSearchFragment

class SearchQueryListener(
    val activity: SearchActivity
) : SearchView.OnQueryTextListener {
    /**
     * Typing alone does nothing; searches run only on submit.
     */
    override fun onQueryTextChange(query: String): Boolean = false

    override fun onQueryTextSubmit(query: String): Boolean {
        activity.searchQuery = query
        val viewPager = activity.binding.viewPager as ViewPager2
        val fragment = SearchActivity.getCurrentFragment(viewPager, activity.supportFragmentManager)
        when (fragment) {
            is SearchFragment -> fragment.search(activity.searchQuery)
            is StickerSearchFragment -> fragment.search(activity.searchQuery)
        }
        // Returning false also lets the SearchView run its own default submit handling.
        return false
    }
}
