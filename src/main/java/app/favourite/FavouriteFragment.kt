/*
 * Shows the user's favourite items in a three-column grid, with an optional native ad and a
 * remove-ads purchase button. updateView reads the favourites from PersonStore, switches between
 * the empty layout and the list, and builds a new adapter whose remove callback saves the
 * shortened list and calls updateView again. onViewCreated checks the premium state in background
 * coroutines and moves back to the main dispatcher before loading an ad or changing views. binding
 * is set in onCreateView and must exist before updateView, onStart or showNativeAd run.
 */
package app.favourite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd

import com.zennevik.minovan.R
import com.zennevik.minovan.MinoVan
import com.zennevik.minovan.activity.SettingActivity
import P6.ActivitySelectImageBinding

import app.zaltavik.NativeAdListener
import app.adapters.MultiTypeAdapter2
import app.ads.AdManager
import app.callbacks2.PersonStore
import app.callbacks2.debugLog
import app.callbacks3.StickerPackTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.purchase.PurchaseCallback

class FavouriteFragment : Fragment() {

    private lateinit var binding: ActivitySelectImageBinding

    private var showNativeAds: Boolean = false

    /**
     * Resolved on first use through requireActivity, so it must first be read while the fragment
     * is attached; it serves both the ads-removed check and the purchase launch.
     */
    private val premiumState by lazy {
        val app = requireActivity().application as MinoVan
        app.appContainer.appComponent
    }

    fun updateView() {

        val favList = PersonStore.getInstance().getFavourites()
        debugLog("favourite_size" + favList.size)

        // An empty favourites list hides the grid and shows the empty layout instead; the adapter
        // is still built with the empty list.
        if (favList.size == 0) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }

        val gridLayoutManager = GridLayoutManager(activity, 3)
        binding.recyclerView.layoutManager = gridLayoutManager

        // A new adapter is created on every call, so each removal rebuilds the whole grid. The
        // first callback opens an item only after the interstitial gate runs its completion, and
        // the second removes an item.
        val adapter = MultiTypeAdapter2(
            favList,
            { intent ->
                AdManager.showInterstitialWhenAllowed(StickerPackTask.Add { _, _ ->
                    startActivity(intent)
                }, requireContext())
            },
            { clickedItem ->

                val favourites = PersonStore.getInstance().getFavourites()
                // Removes only the first entry whose unique_key matches and then stops, so a
                // duplicate key leaves its other copies in place; the break also ends the index
                // loop right after the list shrinks.
                for (j in favourites.indices) {
                    if (favourites[j].unique_key == clickedItem.unique_key) {
                        favourites.removeAt(j)
                        break
                    }
                }

                // The shortened list is saved before updateView runs, because updateView reads the
                // favourites from PersonStore again.
                PersonStore.getInstance()
                    .saveFavourites(favourites)
                updateView()
            }
        )
        binding.recyclerView.adapter = adapter

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ActivitySelectImageBinding.inflate(inflater)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        updateView()
        // A bundle without the key gives false, but if the fragment has no arguments bundle at
        // all, the !! throws.
        showNativeAds = arguments?.getBoolean("isShowNativeAds", false)!!
        debugLog("isShowNativeAds : $showNativeAds")

        // When the flag is true, the container keeps its current visibility until showNativeAd
        // makes it visible.
        if (!showNativeAds) {
            binding.adContainer.visibility = View.GONE
            return
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Native Ads
        val nativeAdsListener: NativeAd.OnNativeAdLoadedListener =
            NativeAdListener(this, 9)

        val builder: AdLoader.Builder = AdLoader.Builder(requireActivity(), getString(R.string.native_ad_id)).forNativeAd(nativeAdsListener)
        var adLoader = builder.build()

        // Separate premium lookup through the hosting activity's context
        val adsPremiumState by lazy {
            ((context as Activity).application as MinoVan).appContainer.appComponent
        }

        // isAdsRemoved is checked off the main thread, and loadAd is posted back to the main
        // dispatcher.
        GlobalScope.launch {

            if (!adsPremiumState.isAdsRemoved()) {
                withContext(Dispatchers.Main) {
                    adLoader.loadAd(AdRequest.Builder().build())
                }
            }
        }

        binding.settingsButton.setOnClickListener {
            startActivity(Intent(context, SettingActivity::class.java))
        }


        GlobalScope.launch {

            // Both branches copy the premium result into PersonStore and set the button visibility
            // on the main dispatcher, so other code can read the ads-removed flag later.
            if (premiumState.isAdsRemoved()) {
                withContext(Dispatchers.Main) {
                    binding.removeAdsButton.visibility = View.GONE
                    PersonStore.getInstance().setAdsRemoved(true)
                }
            } else {
                withContext(Dispatchers.Main) {
                    binding.removeAdsButton.visibility = View.VISIBLE
                    PersonStore.getInstance().setAdsRemoved(false)
                }
            }
        }

        binding.removeAdsButton.setOnClickListener {

            // Requests the "remove_ads" product; success hides the button, and failure shows the
            // error text in a short toast.
            premiumState.launchPurchase(
                requireActivity(),
                "remove_ads",
                object : PurchaseCallback() {
                    override fun onPurchaseComplete() {
                        binding.removeAdsButton.visibility = View.GONE
                    }

                    override fun onPurchaseFailed(error: String) {
                        Toast.makeText(requireContext(), "Purchase failed: $error", Toast.LENGTH_SHORT).show()
                    }
                }
            )

        }

    }

    /** Shows a loaded native ad in the ad container (NativeAdListener kind 9). */
    fun showNativeAd(nativeAd: NativeAd) {
        val template = com.google.android.ads.nativetemplates.TemplateView(requireContext())
        template.setNativeAd(nativeAd)
        // Old views are cleared first, so a second loaded ad replaces the earlier one instead of
        // stacking under it.
        binding.adContainer.removeAllViews()
        binding.adContainer.addView(template)
        binding.adContainer.visibility = View.VISIBLE
    }
}
