/*
 * Shows the detail screen for one sticker pack, identified by a key. The key comes from the
 * "uniqueKey" extra, or from the last path segment of the intent's data URI when there is one.
 * onCreate does all the setup in a fixed order: it binds the views, reads the extras, and starts
 * the ads and a detail coroutine. It then uses the key to request the pack detail and a random
 * sticker list from ApiClient, and to set the favourite icon. The result and click handlers are
 * callback objects built with this activity, so they can reach its public fields such as binding,
 * dialog, stickerDetail and randomStickerList.
 */
package com.zennevik.minovan.activity

import app.adapters.MultiTypeAdapter
import app.ads.AdManager
import app.callbacks.DelegatingClickListener
import app.callbacks2.PersonStore
import app.callbacks2.SwitchSupplier
import app.callbacks2.debugLog
import app.callbacks2.getSimCountry
import app.callbacks2.launchInScope
import app.callbacks2.requestInAppReview
import app.callbacks2.subscribeWithShortRetry
import app.callbacks3.AdCallbacks
import app.callbacks3.detailLoadCoroutine
import app.callbacks3.ResultCallback
import app.callbacks3.ShowAdIfNeededCoroutine
import app.callbacks3.StickerPackClickListener
import app.callbacks3.StickerPackDetailAction
import app.callbacks3.StickerPackDetailCallbacks
import app.callbacks3.StickerPackTask
import coroutines.CoroutineLauncher
import coroutines.DispatcherMain
import app.databinding.SettingBinding
import app.dialogs.LoadingDialog
import app.launcher.ActivityLauncher
import app.network.ApiClient
import app.transitions.ActivityCallback
import helpers.ViewBindingHelper
import kotlin.jvm.internal.Ref

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.zennevik.minovan.R
import com.zennevik.minovan.model.MixStickerPackModel
import com.zennevik.minovan.model.RandomStickerList
import com.zennevik.minovan.model.StickerDetailModel

@Suppress("DEPRECATION", "UNUSED_EXPRESSION")
class StickerPackDetailActivity : AppCompatActivity() {

    companion object {
        const val ZERO = 0
    }

    /**
     * Assigned in onCreate from the lookup block below; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingBinding
    /**
     * Holds the pack key: first the "uniqueKey" extra, or empty when that extra is absent, then
     * replaced by a deep link's last path segment when one exists.
     */
    lateinit var uniqueKeyValue: String
    lateinit var stickerDetail: StickerDetailModel
    var adShown = false
    var notificationAds = false
    var counter = ZERO
    lateinit var activityResultLauncher: ActivityLauncher
    var lastQuery = ""
    var lastTitle = ""
    /**
     * Set to 1 in onCreate when a favourite pack's unique_key equals the current key, otherwise
     * left at 0; it decides which favourite drawable is shown.
     */
    var packFound = ZERO
    var adHelper: MultiTypeAdapter? = null
    lateinit var dialog: LoadingDialog
    val nativeAdLoader = ViewBindingHelper.lazy(StickerPackDetailAction(this, 4))
    var randomStickerList: RandomStickerList? = null

    /**
     * Returns the dialog created in onCreate; calling it before then throws
     * UninitializedPropertyAccessException, because dialog is lateinit.
     */
    fun loadingDialog(): LoadingDialog = dialog

    /**
     * Passes lifecycleScope to launchInScope, together with a StickerPackTask and a
     * StickerPackDetailCallbacks that are both built with this activity.
     */
    fun loadStickerPacks() {
        // Starts at true and is handed to the task as a Ref, so the task and this method share one
        // mutable flag rather than a copied value.
        val shouldIncrement = Ref.BooleanRef().apply { element = true }
        launchInScope(
            lifecycleScope,
            SwitchSupplier(10),
            StickerPackTask(ZERO, this, shouldIncrement),
            StickerPackDetailCallbacks(this, 3)
        )
    }

    /**
     * When this activity is the root of its task, nothing lies beneath it to return to, so
     * MainActivity is started and this activity finished instead.
     */
    override fun onBackPressed() {
        if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 34 deprecates overridePendingTransition, so newer devices take the ActivityCallback
        // path and older ones keep the direct call.
        if (Build.VERSION.SDK_INT >= 34) {
            ActivityCallback.applyDetailTransition(this)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.left_side_in, R.anim.left_side_out)
        }

        // Look up every required view; the first missing one is reported by its ID
        val view = layoutInflater.inflate(2131492912, null, false)
        // When the block returns null, missingId always names the view that was being checked, so
        // the exception below reports it; if the third lookup fails, missingId already holds
        // 2131296353.
        var missingId = 2131296315
        val viewBinding = run lookup@{
            // This view, like the others checked the same way below, must exist but is not passed
            // into SettingBinding.
            if ((ViewBindingHelper.findChildViewById(2131296315, view) as LinearLayout?) == null) return@lookup null
            missingId = 2131296342
            val linearLayout = ViewBindingHelper.findChildViewById(2131296342, view) as LinearLayout? ?: return@lookup null
            missingId = 2131296353
            val linearLayout2 = ViewBindingHelper.findChildViewById(2131296353, view) as LinearLayout? ?: return@lookup null
            missingId = 2131296354
            val imageView = ViewBindingHelper.findChildViewById(2131296354, view) as ImageView? ?: return@lookup null
            missingId = 2131296355
            val textView = ViewBindingHelper.findChildViewById(2131296355, view) as TextView? ?: return@lookup null
            missingId = 2131296407
            val imageButton = ViewBindingHelper.findChildViewById(2131296407, view) as ImageButton? ?: return@lookup null
            missingId = 2131296433
            if ((ViewBindingHelper.findChildViewById(2131296433, view) as LinearLayout?) == null) return@lookup null
            missingId = 2131296587
            val textView2 = ViewBindingHelper.findChildViewById(2131296587, view) as TextView? ?: return@lookup null
            missingId = 2131296775
            val imageView2 = ViewBindingHelper.findChildViewById(2131296775, view) as ImageView? ?: return@lookup null
            missingId = 2131296801
            val imageButton2 = ViewBindingHelper.findChildViewById(2131296801, view) as ImageButton? ?: return@lookup null
            missingId = 2131297184
            val textView3 = ViewBindingHelper.findChildViewById(2131297184, view) as TextView? ?: return@lookup null
            missingId = 2131297186
            if ((ViewBindingHelper.findChildViewById(2131297186, view) as RelativeLayout?) == null) return@lookup null
            missingId = 2131297227
            val textView4 = ViewBindingHelper.findChildViewById(2131297227, view) as TextView? ?: return@lookup null
            missingId = 2131297232
            val recyclerView = ViewBindingHelper.findChildViewById(2131297232, view) as RecyclerView? ?: return@lookup null
            missingId = 2131297233
            val progressBar = ViewBindingHelper.findChildViewById(2131297233, view) as ProgressBar? ?: return@lookup null
            missingId = 2131297239
            val textView5 = ViewBindingHelper.findChildViewById(2131297239, view) as TextView? ?: return@lookup null
            missingId = 2131297248
            val imageButton3 = ViewBindingHelper.findChildViewById(2131297248, view) as ImageButton? ?: return@lookup null
            missingId = 2131297256
            val imageButton4 = ViewBindingHelper.findChildViewById(2131297256, view) as ImageButton? ?: return@lookup null
            missingId = 2131297316
            val imageButton5 = ViewBindingHelper.findChildViewById(2131297316, view) as ImageButton? ?: return@lookup null
            missingId = 2131297339
            val templateView = ViewBindingHelper.findChildViewById(2131297339, view) as TemplateView? ?: return@lookup null
            missingId = 2131297338
            val templateView2 = ViewBindingHelper.findChildViewById(2131297338, view) as TemplateView? ?: return@lookup null
            missingId = 2131297373
            val recyclerView2 = ViewBindingHelper.findChildViewById(2131297373, view) as RecyclerView? ?: return@lookup null
            missingId = 2131297531
            val textView6 = ViewBindingHelper.findChildViewById(2131297531, view) as TextView? ?: return@lookup null
            // The root is cast to ConstraintLayout, so the inflated layout's root must be one or
            // this cast throws ClassCastException.
            SettingBinding(
                view as ConstraintLayout,
                linearLayout, linearLayout2, imageView, textView, imageButton,
                textView2, imageView2, imageButton2, textView3, textView4,
                recyclerView, progressBar, textView5, imageButton3, imageButton4,
                imageButton5, templateView, templateView2, recyclerView2, textView6
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // binding must be set before any code below touches its views, and setContentView attaches
        // the same inflated tree that the binding points into.
        binding = viewBinding
        setContentView(view)

        // Read the intent extras
        uniqueKeyValue = intent.getStringExtra("uniqueKey").orEmpty()
        // Defaults to false when the extra is absent, so the interstitial below is shown only when
        // a caller set it to true.
        notificationAds = intent.getBooleanExtra("notificationAds", false)

        // Initialize progress dialog
        dialog = LoadingDialog(this, "Please wait...")

        // Load banner ad
        AdManager.loadBannerAd(
            this,
            binding.bannerContainer,
            MainActivity.showAds
        )

        // Show interstitial ad when needed
        if (notificationAds) {
            AdManager.showInterstitialWhenAllowed(SwitchSupplier(10), this)
        }

        // Launch the detail coroutine
        CoroutineLauncher.launch(DispatcherMain.INSTANCE, null, { detailLoadCoroutine(this@StickerPackDetailActivity) }, 3)

        // A deep link carries the pack key as its last path segment
        val data: Uri? = intent?.data
        // With no deep link, the key stays as read from the "uniqueKey" extra. If that extra is
        // also absent, the key is empty.
        if (data != null) {
            // lastPathSegment is null for a URI with no path segments, and then the extra's value
            // is kept; for a URI ending in /pack/abc, the key becomes abc.
            uniqueKeyValue = data.lastPathSegment ?: uniqueKeyValue
        }

        // Set up click listener for back button
        binding.backButton.setOnClickListener(StickerPackClickListener(this, 3))

        // Hide the count text
        binding.countText.visibility = View.GONE

        // Set up RecyclerView
        val manager = GridLayoutManager(this, resources.getInteger(R.integer.single_pack_span_count))
        // The column count comes from the single_pack_span_count integer resource, so it can
        // differ between resource qualifiers.
        binding.stickerRecycler.layoutManager = manager

        // Register activity result launcher
        activityResultLauncher = registerForActivityResult(StartActivityForResult(), AdCallbacks(this))

        // Log debug information
        debugLog("country code : " + getSimCountry(this))
        // Logged after the deep-link override, so this shows the key that the two requests below
        // actually use.
        debugLog("unique key : $uniqueKeyValue")

        // Load sticker details
        subscribeWithShortRetry(
            this,
            ApiClient.create().getCommunityDetail(uniqueKeyValue, "android", getSimCountry(this), "70"),
            StickerPackDetailCallbacks(this, 11),
            ResultCallback(5),
            SwitchSupplier(10)
        )

        // Load random sticker list
        subscribeWithShortRetry(
            this,
            ApiClient.create().getRandomStickerList(),
            StickerPackDetailCallbacks(this, 1),
            StickerPackDetailCallbacks(this, 2),
            SwitchSupplier(10)
        )

        // Set up native ad
        val adLoader = Ref.ObjectRef<AdLoader>()
        // The built loader is stored in an ObjectRef, so the coroutine below and this method share
        // one holder for it.
        adLoader.element =
            AdLoader.Builder(this, getString(R.string.admob_native))
                .forNativeAd(AdCallbacks(this))
                .build()
        val showAdIfNeeded = ViewBindingHelper.lazy(StickerPackDetailAction(this, 2))

        // The coroutine receives both the lazy StickerPackDetailAction value and the loader
        // holder.
        CoroutineLauncher.launch(
            DispatcherMain.INSTANCE,
            null,
            { ShowAdIfNeededCoroutine(showAdIfNeeded, adLoader).run() },
            3
        )

        // Set up action button click listener
        binding.actionButton.setOnClickListener(StickerPackClickListener(this, 4))

        // Handle favorites
        var favoritePackDbTable: ArrayList<MixStickerPackModel> = PersonStore.getInstance().favoritePacks()
        // The same list instance is later given to the favourite icon's click listener, so the
        // check here and that handler work on one list.
        val packCount = favoritePackDbTable.size

        // A linear scan that stops at the first pack whose unique_key equals the current key; with
        // an empty list or no match, packFound stays 0.
        for (index in 0 until packCount) {
            val stickerPackDbTable = favoritePackDbTable[index]
            val localPackKey = stickerPackDbTable.unique_key
            if (localPackKey == uniqueKeyValue) {
                packFound = 1
                break
            }
        }

        // A packFound of 1 picks the filled favourite drawable; any other value picks the outline
        // one.
        if (packFound == 1) {
            binding.favouriteIcon.setImageResource(R.drawable.favorite_fill)
        } else {
            binding.favouriteIcon.setImageResource(R.drawable.icon_favorite)
        }

        binding.favouriteIcon.setOnClickListener(
            DelegatingClickListener(3, this, favoritePackDbTable)
        )

        // Called on every creation of this screen, including recreation after a configuration
        // change.
        requestInAppReview(this)

        // Set up more button click listener
        binding.moreButton.setOnClickListener(StickerPackClickListener(this, 5))
    }
}
