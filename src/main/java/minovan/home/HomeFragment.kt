/*
 * Builds the home screen and wires its controls. onCreateView inflates the layout and binds the
 * required child views into binding. onViewCreated then attaches click listeners, observes the
 * view model's tab list and checks ad removal in the background. binding is lateinit and set only
 * in onCreateView, so onViewCreated must run after it. The billing component is created lazily and
 * shared by the ad check and the purchase click.
 */
package minovan.home

import databinding.HomeBinding
import app.callbacks2.PersonStore
import app.callbacks2.SwitchCallback
import app.callbacks3.ActivityCallback
import app.callbacks3.ObserverAdapter
import app.home.PageChangeCallback
import billing.AppComponent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.android.material.tabs.TabLayout
import com.zennevik.minovan.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import helpers.ViewBindingHelper

class HomeFragment : Fragment() {
    lateinit var viewModel: HomeViewModel
    lateinit var binding: HomeBinding
    val tabTitles = arrayListOf("For You", "Community")
    val tabLabels = arrayListOf("For You", "Community")
    /**
     * Built on the first read of value by invoking ActivityCallback with this fragment and 17. The
     * cast throws ClassCastException if the result is not an AppComponent.
     */
    val billing: Lazy<AppComponent> = lazy { ActivityCallback(this, 17)() as AppComponent }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.home, null, false)
        // i holds the ID being checked and moves to the next one after each lookup succeeds. When
        // a lookup returns null, i therefore names the missing view. For example, if removeAdsBtn
        // is absent, i is still R.id.removeAdsBtn when the exception is built.
        var i = R.id.customAdHolder
        // customAdHolder is only checked for presence; it is not passed into HomeBinding.
        if (ViewBindingHelper.findChildViewById(R.id.customAdHolder, view) as LinearLayout? != null) {
            i = R.id.flBottomAds
            val frameLayout = ViewBindingHelper.findChildViewById(R.id.flBottomAds, view) as FrameLayout?
            if (frameLayout != null) {
                i = R.id.fl_bottomNativeAds
                if (ViewBindingHelper.findChildViewById(R.id.fl_bottomNativeAds, view) as RelativeLayout? != null) {
                    i = R.id.homeVerticalViewPager
                    val viewPager2 = ViewBindingHelper.findChildViewById(R.id.homeVerticalViewPager, view) as ViewPager2?
                    if (viewPager2 != null) {
                        i = R.id.removeAdsBtn
                        val imageButton = ViewBindingHelper.findChildViewById(R.id.removeAdsBtn, view) as ImageButton?
                        if (imageButton != null) {
                            i = R.id.searchLay
                            val linearLayout2 = ViewBindingHelper.findChildViewById(R.id.searchLay, view) as LinearLayout?
                            if (linearLayout2 != null) {
                                i = R.id.searchView
                                val imageButton2 = ViewBindingHelper.findChildViewById(R.id.searchView, view) as ImageButton?
                                if (imageButton2 != null) {
                                    i = R.id.tabs
                                    val tabLayout = ViewBindingHelper.findChildViewById(R.id.tabs, view) as TabLayout?
                                    if (tabLayout != null) {
                                        // The cast throws if the layout's root is not a
                                        // RelativeLayout.
                                        val relativeLayout = view as RelativeLayout
                                        this.binding = HomeBinding(relativeLayout, frameLayout, viewPager2, imageButton, linearLayout2, imageButton2, tabLayout)
                                        return relativeLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing ID into its full resource name for the message.
        val missingId = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The search icon uses type 0, which opens the settings screen rather than search.
        this.binding.searchView.setOnClickListener(ActionClickListener(this, 0))
        // A provider scoped to this fragment returns the same HomeViewModel across configuration
        // changes, so the tab request in its init is not repeated.
        this.viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        this.binding.homeVerticalViewPager.setSaveEnabled(false)

        val viewModel = this.viewModel.tabsLiveData
        val viewLifecycleOwner = this.viewLifecycleOwner
        val response = SwitchCallback(this, 15)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed. A recreated
        // view then adds its own observer without duplicating the old one.
        viewModel.observe(viewLifecycleOwner, ObserverAdapter(response, 4))

        val a = PageChangeCallback(1)
        this.binding.tabs.addOnTabSelectedListener(a)

        // isAdsRemoved runs off the main thread. Both outcomes switch to Main before touching
        // views, and both set PersonStore, so the stored flag follows the latest check.
        GlobalScope.launch {
            // This may be the first read of billing, which would create the component on a
            // background thread.
            if (billing.value.isAdsRemoved()) {
                withContext(Dispatchers.Main) {
                    binding.removeAdsBtn.visibility = View.GONE
                    PersonStore.getInstance().setAdsRemoved(true)
                }
            } else {
                withContext(Dispatchers.Main) {
                    binding.removeAdsBtn.visibility = View.VISIBLE
                    PersonStore.getInstance().setAdsRemoved(false)
                }
            }
        }
        // The button gets its listener whatever the check returns; only its visibility changes
        // with the result.
        binding.removeAdsBtn.setOnClickListener(ActionClickListener(this, 1))
        // Type 2 falls to the else branch and opens the search screen.
        binding.searchLay.setOnClickListener(ActionClickListener(this, 2))
    }
}
