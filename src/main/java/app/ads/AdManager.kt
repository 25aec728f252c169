package app.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ads.callbacks.FullScreenCallbackAdapter
import app.callbacks2.debugLog
import app.callbacks2.findActivity
import billing.AppComponent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.MainActivity

/**
 * The app's banner, interstitial and rewarded ads over the Mobile Ads SDK. No banner or
 * interstitial is shown while billing reports remove_ads owned; an action waiting on an
 * interstitial always runs, with or without an ad.
 */
object AdManager {
    /** The application context, known once the SDK is initialised or any ad is requested. */
    var appContext: Context? = null
    private var initialized = false
    var interstitialAd: InterstitialAd? = null
    private var interstitialLoading = false
    var rewardedAd: RewardedAd? = null

    /** Starts the SDK once, and keeps the application context for later preloads. */
    fun initialize(context: Context) {
        appContext = context.applicationContext
        if (initialized) return
        initialized = true
        MobileAds.initialize(context.applicationContext) { debugLog("Ads:: SDK initialised") }
    }

    /** Puts a banner into container when showAds is set and ads are not removed; the container hides if none loads. */
    fun loadBannerAd(activity: Activity, container: ViewGroup, showAds: Boolean) {
        appContext = activity.applicationContext
        if (!showAds || AppComponent.adsRemoved) return
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = activity.getString(R.string.admob_banner_id)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                container.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                debugLog("BannerAd:: failed - " + error.message)
                container.visibility = View.GONE
            }
        }
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    /** Requests an interstitial for the next pack opening, unless one is held or on its way. */
    fun loadInterstitial(context: Context) {
        appContext = context.applicationContext
        if (interstitialAd != null || interstitialLoading || AppComponent.adsRemoved) return
        interstitialLoading = true
        InterstitialAd.load(context.applicationContext, context.getString(R.string.admob_interstitial_id), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialLoading = false
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialLoading = false
                    debugLog("InterstitialAd:: failed - " + error.message)
                }
            })
    }

    /**
     * Shows the held interstitial and runs action when it closes; without one (or with ads
     * removed) action runs at once. Either way the next interstitial is requested.
     */
    fun showInterstitialWhenAllowed(action: () -> Any?, context: Context) {
        val ad = interstitialAd
        val activity = findActivity(context)
        if (ad == null || activity == null || AppComponent.adsRemoved) {
            action()
            loadInterstitial(context)
            return
        }
        interstitialAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                MainActivity.isInterstitialShown = false
                action()
                loadInterstitial(context)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                MainActivity.isInterstitialShown = false
                action()
                loadInterstitial(context)
            }
        }
        MainActivity.isInterstitialShown = true
        ad.show(activity)
    }

    /** Requests a rewarded ad; onLoaded runs once one is held, onFailed when none can be had. */
    fun loadRewardedAd(activity: Activity, onLoaded: () -> Unit, onFailed: () -> Unit) {
        appContext = activity.applicationContext
        if (rewardedAd != null) {
            onLoaded()
            return
        }
        RewardedAd.load(activity, activity.getString(R.string.admob_rewarded_id), AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    onLoaded()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    debugLog("RewardedAd:: failed - " + error.message)
                    onFailed()
                }
            })
    }

    /**
     * Shows the held rewarded ad: it runs when the reward is earned, onShown once the ad is up,
     * onDismiss when it closes. Without a held ad the flow goes on as if it had closed.
     */
    fun showInterstitialWithFlow(activity: Activity, it: () -> Unit, onShown: () -> Unit, onDismiss: () -> Unit) {
        val ad = rewardedAd
        if (ad == null) {
            onDismiss()
            return
        }
        ad.fullScreenContentCallback = FullScreenCallbackAdapter(onDismiss, 4)
        ad.show(activity) { _ -> it() }
        onShown()
    }
}
