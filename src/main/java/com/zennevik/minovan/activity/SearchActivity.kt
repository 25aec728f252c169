package com.zennevik.minovan.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.TaskDispatcher
import app.callbacks3.SearchClickListener
import app.callbacks3.SearchQueryListener
import com.google.android.material.tabs.TabLayoutMediator
import com.zennevik.minovan.R
import databinding.ActivitySearchBinding
import search.SearchFragment
import search.StickerSearchFragment

/**
 * Search screen: packs (SearchFragment) and stickers (StickerSearchFragment) on two pages, and
 * the popular tags above them. The "search_str" extra is the first query; each page searches
 * searchQuery when it resumes, and a submitted query (typed or a tapped tag) goes to the page shown.
 */
class SearchActivity : AppCompatActivity() {

    lateinit var binding: ActivitySearchBinding

    /** The text searched for: the "search_str" extra, then each submitted query. */
    var searchQuery: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        searchQuery = intent.getStringExtra("search_str") ?: ""

        binding.backButton.setOnClickListener(SearchClickListener(this, 0))
        binding.searchView.setOnClickListener(SearchClickListener(this, 1))
        binding.searchView.setQuery(searchQuery, false)
        binding.searchView.setOnQueryTextListener(SearchQueryListener(this))
        binding.searchView.setOnCloseListener(TaskDispatcher(this, 9))

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) SearchFragment() else StickerSearchFragment()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.search_tab_packs else R.string.search_tab_stickers)
        }.attach()

        // A tapped tag is searched like a submitted query; the tags come from the packs page's
        // SearchViewModel (SearchFragment), which asks for them.
        binding.tagContainer.onTagClick = { tag -> binding.searchView.setQuery(tag, true) }
    }

    companion object {
        /** The page the pager shows: FragmentStateAdapter tags each page's fragment "f" + its position. */
        @JvmStatic
        fun getCurrentFragment(viewPager: ViewPager2, fragmentManager: FragmentManager): Fragment? =
            fragmentManager.findFragmentByTag("f" + viewPager.currentItem)
    }
}
