/*
 * Builds the home screen in two steps. onCreateView inflates the layout and collects its required
 * child views into a HomeBinding. onViewCreated then wires the toolbar buttons and a two-tab
 * pager, and it starts a billing check that sets the remove-ads button's visibility. Toolbar
 * clicks are delegated to ToolbarClickListener, with one type per button, and that listener reads
 * billingLazy and the fragment's context back from this class. The billing check runs in a
 * coroutine launched during onViewCreated, so the button's visibility and PersonStore's premium
 * flag change only when the check returns.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.zaltavik.TabConfigurator
import app.callbacks2.PersonStore
import billing.AppComponent
import app.callbacks3.ActivityCallback
import app.callbacks3.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.HomeBinding
import helpers.ViewBindingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : Fragment() {

    /**
     * Assigned at the end of onCreateView once every required view is found; reading it before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeBinding
    /**
     * Cleared before refilling in onViewCreated, so a re-created view shows two titles rather than
     * four.
     */
    val tabTitles = ArrayList<String>()
    /**
     * Its value is cast to AppComponent here for the ads check and in ToolbarClickListener for the
     * purchase flow.
     */
    val billingLazy = ViewBindingHelper.lazy(
        ActivityCallback(this, 14)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and attachToRoot false; the root is later cast to RelativeLayout
        // for the binding, so the layout's root must be one.
        val view: View = inflater.inflate(2131492987, null as ViewGroup?, false)

        // id of the view currently looked up, reported when it is missing
        var id = 2131296315

        // Each lookup is nested in the previous one's success, and id is updated just before each
        // lookup. The first view not found therefore leaves its own id in place; if the pager is
        // missing, id still holds the value set just before the pager lookup.
        val linearLayout = ViewBindingHelper.findChildViewById(id, view) as LinearLayout?
        if (linearLayout != null) {
            id = 2131296686

            val frameLayout = ViewBindingHelper.findChildViewById(id, view) as FrameLayout?
            if (frameLayout != null) {
                id = 2131296713

                val relativeLayout = ViewBindingHelper.findChildViewById(id, view) as RelativeLayout?
                if (relativeLayout != null) {
                    id = 2131297194

                    val viewPager2 = ViewBindingHelper.findChildViewById(id, view) as ViewPager2?
                    if (viewPager2 != null) {
                        id = 2131297249

                        val imageButton = ViewBindingHelper.findChildViewById(id, view) as ImageButton?
                        if (imageButton != null) {
                            id = 2131297288

                            val linearLayout1 = ViewBindingHelper.findChildViewById(id, view) as LinearLayout?
                            if (linearLayout1 != null) {
                                id = 2131297312

                                val imageButton1 = ViewBindingHelper.findChildViewById(id, view) as ImageButton?
                                if (imageButton1 != null) {
                                    id = 2131297387

                                    val tabLayout = ViewBindingHelper.findChildViewById(id, view) as TabLayout?
                                    if (tabLayout != null) {
                                        // The first LinearLayout and the RelativeLayout are only
                                        // checked for presence, and HomeBinding receives the root
                                        // plus the other six views.
                                        binding = HomeBinding(
                                            view as RelativeLayout, frameLayout, viewPager2,
                                            imageButton, linearLayout1, imageButton1, tabLayout
                                        )
                                        return view
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its package:type/name form for the message,
        // and the exception aborts creation of the fragment's view.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.settingsButton.setOnClickListener(
            ToolbarClickListener(fragment = this, type = 0)
        )

        tabTitles.clear()
        tabTitles.add(getString(2131886561))
        tabTitles.add(getString(2131886131))

        // With saving disabled, the pager neither saves nor restores its own state when the view
        // is re-created.
        binding.pager.isSaveEnabled = false
        binding.pager.adapter = TabPagerAdapter(requireActivity(), 1).let { adapter ->
            adapter.items = tabTitles
            adapter
        }
        // The mediator is attached after the adapter is set, because attach needs an adapter;
        // TabConfigurator configures each tab as the mediator creates it.
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager,
            TabConfigurator(this, 7)
        ).attach()
        binding.tabLayout.addOnTabSelectedListener(PageChangeCallback(0))

        // isAdsRemoved runs off the main thread, and both branches switch to Main for the UI change.
        // The button visibility and PersonStore's premium flag are always set together.
        GlobalScope.launch {
            if ((billingLazy.value as AppComponent).isAdsRemoved()) {
                withContext(Dispatchers.Main) {
                    binding.removeAdsButton.visibility = View.GONE
                    PersonStore.getInstance().setPremium(true)
                }
            } else {
                withContext(Dispatchers.Main) {
                    binding.removeAdsButton.visibility = View.VISIBLE
                    PersonStore.getInstance().setPremium(false)
                }
            }
        }

        // Type 1 starts the purchase flow; type 2 matches no branch in ToolbarClickListener and
        // reaches its else branch, which opens search.
        binding.removeAdsButton.setOnClickListener(ToolbarClickListener(fragment = this, type = 1))
        binding.searchButton.setOnClickListener(ToolbarClickListener(fragment = this, type = 2))
    }
}
