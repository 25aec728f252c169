package minovan.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.explore.ExploreFragment
import app.ui.PackListFragment
import community.CommunityFragment

/**
 * The home tabs' pages: "For You" (ExploreFragment), "Community" (CommunityFragment), then one
 * PackListFragment per tab from tabs_list.php, searching that tab's term (argument "searchtext").
 * words and searchTerms run in step: index i of both describes tab i.
 */
class WordAdapter(
    activity: FragmentActivity,
    private val words: ArrayList<String>,
    private val searchTerms: ArrayList<String>,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = words.size

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ExploreFragment()
        1 -> CommunityFragment()
        else -> PackListFragment().apply {
            arguments = Bundle().apply { putString("searchtext", searchTerms[position]) }
        }
    }
}
