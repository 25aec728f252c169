/*
 * Hosts the explore feed: a paging adapter in a vertical list, a native ad, and actions that open
 * a pack, fetch a pack's details or open the avatar screens. onViewCreated wires everything in
 * order: the ViewModel from the activity, the ad loader, LiveData observers, the adapter, scroll
 * paging and back handling, and then it requests the first page. Page data and popups arrive
 * through the ViewModel's LiveData and are handed to HomeActionHandler, while errors become
 * toasts. A shared Runnable refreshes the adapter once, 5 seconds after each resume, and is
 * removed on pause and destroy.
 */
package app.explore

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.Q_2
import app.explore.CommunityTask
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.StickerPagingAdapter
import app.callbacks2.PersonStore
import app.callbacks2.SwitchSupplier
import app.callbacks2.debugLog
import app.callbacks2.getSimCountry
import app.callbacks2.logSelectContent
import app.callbacks2.subscribeWithShortRetry
import app.callbacks3.ObserverAdapter
import app.databinding.ExploreBinding
import billing.AppComponent
import app.dialogs.LoadingDialog
import app.network.ApiClient
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.StickerPackListActivity
import com.zennevik.minovan.avatar.MyAvatarActivity
import com.zennevik.minovan.avatar.SampleAvatarActivity
import com.zennevik.minovan.model.Banner
import com.zennevik.minovan.model.StickerDetail
import com.zennevik.minovan.model.StickerDetailModel
import com.zennevik.minovan.model.StickerPackData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExploreFragment : Fragment() {
    lateinit var binding: ExploreBinding
    lateinit var loadingDialog: LoadingDialog

    private lateinit var exploreListAdapter: StickerPagingAdapter

    private lateinit var exploreModel: ExploreViewModel

    /**
     * Replaced by every list the adapter's itemFlow emits; the cast throws if an emission is not
     * an ArrayList.
     */
    var items = java.util.ArrayList<Banner>()

    /**
     * Key of the pack most recently passed to loadPackDetails; as a lateinit, reading it before
     * the first call throws.
     */
    private lateinit var uniqueKeyValue: String

    /**
     * updateProgress writes to this, so it must be assigned before that method runs.
     */
    lateinit var progressText: TextView
    var downloadProgress: LinearProgressIndicator? = null

    var query = ""
    var filter = ""

    lateinit var whatsAppStickerActivity: ActivityResultLauncher<Intent>

    lateinit var stickerDetail: StickerDetailModel

    /**
     * A single refresh action, posted 5000 ms after each resume and removed on pause and destroy,
     * so it cannot fire while the fragment is paused.
     */
    var refreshRunnable: Runnable? = null
    /**
     * Collector of the adapter's itemFlow; cancelled in onDestroyView so it stops writing items
     * once the view is gone.
     */
    private var itemsJob: Job? = null
    val mainHandler = Handler(Looper.getMainLooper())

    var progressDialog: Dialog? = null

    lateinit var callback: Q_2

    /**
     * Sticker count of the last pack whose details loaded, taken from the size of its image list.
     */
    var downloadedCount = 0
    private val limit = 100

    /**
     * Created on first access by invoking CommunityTask(this, 2) and casting the result to
     * AppComponent.
     */
    val lazyAdLoader: Lazy<AppComponent> = lazy { CommunityTask(this, 2)() as AppComponent }
    /**
     * Becomes true with the first bound native ad, so the loading dialog is dismissed only for
     * that first ad.
     */
    var adsLoaded = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ExploreBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending refresh so it cannot run against a destroyed fragment.
        refreshRunnable?.let { mainHandler.removeCallbacks(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        itemsJob?.cancel()
        itemsJob = null
    }

    override fun onPause() {
        super.onPause()
        refreshRunnable?.let { mainHandler.removeCallbacks(it) }
    }

    override fun onResume() {
        super.onResume()
        // Created only if missing; onViewCreated normally sets it first.
        if (refreshRunnable == null) {
            refreshRunnable = Runnable {
                exploreListAdapter.refresh()
            }
        }
        // The runnable does not repost itself, so each resume yields one refresh 5 s later, unless
        // a pause removes it first.
        refreshRunnable?.let { mainHandler.postDelayed(it, 5000) }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the same ViewModel and its loaded pages outlive this
        // fragment's view; the !! throws if the fragment has no activity.
        exploreModel = activity?.let { ViewModelProvider(it) }!![ExploreViewModel::class.java]

        refreshRunnable = Runnable {
            exploreListAdapter.refresh()
        }
        loadingDialog = LoadingDialog(requireActivity(), "Please wait...")

        // Indeterminate and hidden until something shows it; the error paths hide it again.
        binding.progressBar.apply {
            isIndeterminate = true
            visibility = View.GONE
        }

        /** native_ad */
        val adLoader: AdLoader = AdLoader.Builder(
            requireActivity(), getString(R.string.native_id_2)
        ).forNativeAd {
            // An ad delivered after the host activity is gone or destroyed is destroyed instead of
            // being bound to a view that no longer exists.
            if (it != null) {
                val activityDestroyed =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        activity?.isDestroyed ?: true
                    } else {
                        false
                    }
                if ((activity?.isDestroyed ?: true) || activityDestroyed) {
                    it.destroy()
                    return@forNativeAd
                } else {
                    binding.nativeAdLayout.visibility = View.VISIBLE
                    binding.nativeAdButton.visibility = View.GONE
                    // Later ads only replace the one in the template and leave the dialog alone.
                    if (!adsLoaded) {
                        loadingDialog.dismiss()
                    }
                    adsLoaded = true
                    binding.nativeTemplate.setNativeAd(it)
                }
            }
        }.build()

        val checkerLazy = lazy(CommunityTask(this, 1))

        // The ads-removed check runs on a background dispatcher; only the load call, which asks
        // for one ad, is switched to the main thread.
        GlobalScope.launch {
            if (!(checkerLazy.value as AppComponent).isAdsRemoved()) {
                withContext(Dispatchers.Main) {
                    adLoader.loadAds(AdRequest.Builder().build(), 1)
                }
            }
        }

        // The ad area is shown and the button hidden before any ad arrives.
        binding.nativeAdLayout.visibility = View.VISIBLE
        binding.nativeAdButton.visibility = View.GONE

        // Restores the ad area from the button; on API 17 and up, a tap does nothing if the
        // activity is destroyed.
        binding.nativeAdButton.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (requireActivity().isDestroyed) {
                    return@setOnClickListener
                }
            }
            binding.nativeAdButton.visibility = View.GONE
            binding.nativeAdLayout.visibility = View.VISIBLE
        }


        val linearLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.exploreList.layoutManager = linearLayoutManager


        // Both lists go to handleList, which tells them apart by identity with the categories
        // value.
        exploreModel.stickerPacks.observe(viewLifecycleOwner, ObserverAdapter(::handleList, 3))
        exploreModel.categories.observe(viewLifecycleOwner, ObserverAdapter(::handleList, 3))
        // These are bound to the view, so they stay active as long as the view lives.
        exploreModel.errorMessage.observe(viewLifecycleOwner, ObserverAdapter(::handleError, 3))
        exploreModel.popupLiveData.observe(viewLifecycleOwner, ObserverAdapter(::handlePopUp, 3))

        // Adapter taps route to opening a pack, fetching a pack's details before adding it, or
        // opening the avatar screens.
        exploreListAdapter = StickerPagingAdapter(
            requireActivity(),
            { sticker -> openStickerPack(sticker) },
            { sticker, value -> loadPackDetails(sticker) },
            { openAvatarMaker() }
        )

        val linearLayoutManager1 = LinearLayoutManager(
            requireActivity(), RecyclerView.VERTICAL, false
        )

        binding.exploreList.apply {
            layoutManager = linearLayoutManager1
            adapter = exploreListAdapter
        }

        // Runs in GlobalScope, so only the cancel in onDestroyView stops it.
        itemsJob = GlobalScope.launch {
            exploreListAdapter.itemFlow.collect {
                items = it as java.util.ArrayList<Banner>
            }
        }

        binding.overlayLayout.visibility = View.GONE
        // Tapping the overlay itself dismisses it.
        binding.overlayLayout.setOnClickListener {
            binding.overlayLayout.visibility = View.GONE
        }

        val gridLayoutManager = GridLayoutManager(
            activity, 3
        )
        binding.gridList.apply {
            layoutManager = gridLayoutManager
        }

        binding.closeIcon.setOnClickListener {
            // Closing the overlay also resets the query to empty.
            query = ""
            binding.overlayLayout.visibility = View.GONE

        }

        // Back press handling bound to the view lifecycle
        callback = Q_2(this, 2)

        // Tied to viewLifecycleOwner, so the dispatcher drops this callback when the view is
        // destroyed, and a recreated view adds a new one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)



        // Registered during view setup, before the fragment is started, as the result API
        // requires; the result itself is ignored.
        whatsAppStickerActivity =
            registerForActivityResult(StartActivityForResult()) { }

        binding.scrollView.viewTreeObserver
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (v.getChildAt(v.childCount - 1) != null) {
                    // Bottom reached means scrollY is at least the child's height minus the
                    // viewport height while scrolling down. For example, with a 3000 px child in a
                    // 1000 px view, a downward scroll to 2000 or more requests the next page, and
                    // each such event requests one more.
                    if ((scrollY >= (v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight)) && scrollY > oldScrollY) {
                        exploreModel.loadNextPage(SwitchSupplier(5))
                    }
                }
            }
        })


        // Requests the first page, moving the ViewModel's counter from -1 to 0.
        exploreModel.loadNextPage(SwitchSupplier(5))

    }


    /**
     * The feed's packs go to HomeActionHandler 12 (the explore list), the banners to 13 (the
     * banner pager).
     */
    private fun handleList(data: Any) {
        // The === check compares references, so a packs list that is equal in content to the
        // categories list still goes to 12.
        HomeActionHandler(this, if (data === exploreModel.categories.value) 13 else 12).invoke(data)
    }

    /** The first popup from app_pop.php: HomeActionHandler's popup branch decides whether it shows. */
    private fun handlePopUp(any: Any) {
        HomeActionHandler(this, 15).invoke(any)
    }

    /**
     * Shows the loading dialog and fetches one pack's details. On success it stores the response
     * and its sticker count and hands it to HomeActionHandler 7 (add to WhatsApp). On error it
     * hides the progress bar and hands the error text to HomeActionHandler 8.
     */
    fun loadPackDetails(data: StickerPackData) {
        // Saved before the request so the key of the pack being fetched stays available.
        uniqueKeyValue = data.unique_key
        loadingDialog.show()
        debugLog("country code : " + requireActivity().getSimCountry())
        debugLog("unique key : $uniqueKeyValue")
        // The first lambda handles the detail response and the second handles the error.
        subscribeWithShortRetry(requireActivity(),
            ApiClient.getInstance().getCommunityDetail(uniqueKeyValue,
                "android",
                requireActivity().getSimCountry(),
                "70"),
            {
                // The pack's sticker count is the number of its images.
                downloadedCount = it.Community_images.size
                stickerDetail = it
                // Local helper that only logs the sticker count.
                fun loadStickersFromPage(it: StickerDetailModel) {

                    debugLog("Number of Stickers: ${it.Community_images.size}")
                }

                loadStickersFromPage(it)
                HomeActionHandler(this, 7).invoke(it)
            },
            { error ->
                binding.progressBar.visibility = View.GONE

                HomeActionHandler(this, 8).invoke(error.toString())
            },
            SwitchSupplier(5))
    }

    private fun handleError(data: Any) {
        // Any error payload is shown through its toString as a short toast, after the progress bar
        // is hidden.
        binding.progressBar.visibility = View.GONE

        Toast.makeText(requireActivity(), data.toString(), Toast.LENGTH_SHORT).show()
    }

    fun openStickerPack(itemData: StickerDetail) {
        val myGson = Gson()
        // The whole item is sent as JSON under "stickerPacks", along with its id as "category_id"
        // and "status" set to "0".
        val sPackDataStr = myGson.toJson(itemData)
        val intent = Intent(context, StickerPackListActivity::class.java)
        intent.putExtra("status", "0")
        intent.putExtra("category_id", itemData.id)
        intent.putExtra("stickerPacks", sPackDataStr)
        startActivity(intent)
    }

    /**
     * Writes the count to the bar and the text. With 3 of max 10 the text reads "3/10 Stickers
     * Downloaded", and with no bar the max part reads "null".
     */
    fun updateProgress(downloadedPack: Int) {
        downloadProgress?.apply {
            progress = downloadedPack
        }

        progressText.text = buildString {
            append(downloadedPack)
            append("/")
            append(downloadProgress?.max)
            append(" Stickers Downloaded")
        }
    }

    /**
     * The popup's reward offer: with ads removed (1) the reward is given at once, otherwise (0)
     * after a rewarded video.
     */
    fun showRewardDialog(type: Int) {
        // loadRewardedAd's first lambda calls showInterstitialWithFlow, whose first lambda grants
        // the reward; loadRewardedAd's second lambda shows a toast instead.
        val activity = requireActivity()
        val reward = { Toast.makeText(activity, "Reward unlocked", Toast.LENGTH_SHORT).show() }
        val builder = AlertDialog.Builder(activity).setTitle("Free reward")
            .setNegativeButton("Close", null)
        if (type == 1) {
            builder.setMessage("Ads are removed on this device, so the reward is yours.")
                .setPositiveButton("Get it") { _, _ -> reward() }
        } else {
            builder.setMessage("Watch a short video to get the reward.")
                .setPositiveButton("Watch") { _, _ ->
                    app.ads.AdManager.loadRewardedAd(activity, {
                        app.ads.AdManager.showInterstitialWithFlow(activity, { reward() }, {}, {})
                    }, {
                        Toast.makeText(activity, "No video available right now", Toast.LENGTH_SHORT).show()
                    })
                }
        }
        builder.show()
    }

    fun openAvatarMaker() {

        logSelectContent("", "ai_avatar_maker")

        // With no stored avatars the sample screen opens; otherwise MyAvatarActivity opens.
        if (PersonStore.getInstance().getAvatars().size == 0) {
            startActivity(Intent(activity, SampleAvatarActivity::class.java))
        } else {
            startActivity(Intent(activity, MyAvatarActivity::class.java))
        }
    }
}
