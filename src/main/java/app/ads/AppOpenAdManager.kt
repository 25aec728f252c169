/*
 * Loads an app open ad and shows it when an observed lifecycle reaches ON_START, while activity
 * callbacks track which activity to show it on. appOpenAd, loadTime and currentActivity are shared
 * between these paths, along with the companion flags. minoVan must be assigned before loadAd
 * runs. If currentActivity is null when a show is attempted, the !! throws.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.callbacks.FullScreenCallbackAdapter
import app.callbacks2.PersonStore
import app.callbacks2.debugLog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.measurement.internal.a_2
import com.zennevik.minovan.R
import com.zennevik.minovan.MinoVan
import com.zennevik.minovan.activity.MainActivity

class AppOpenAdManager : LifecycleEventObserver, Application.ActivityLifecycleCallbacks {
    var appOpenAd: AppOpenAd? = null
    /**
     * A new callback replaces this one on each real load request, so reading it before the first
     * loadAd throws.
     */
    lateinit var loadCallback: AppOpenLoadCallback
    /**
     * Used both as the load context and to read the ad unit string.
     */
    lateinit var minoVan: MinoVan

    /**
     * Set on every start and resume, and cleared on every destroy, even when the destroyed
     * activity is not the current one.
     */
    var currentActivity: Activity? = null

    /**
     * Compared against a_2.d() with a window of 4 * 60 * 60 * 1000 = 14,400,000.
     */
    var loadTime: Long = 0

    /** Request an ad. */
    fun loadAd() {
        // A loaded ad is reused for up to four hours.
        if (appOpenAd != null && a_2.d() - loadTime < 4 * 60 * 60 * 1000L) {
            return
        }
        // Each request gets its own callback, which holds this manager.
        loadCallback = AppOpenLoadCallback(this)
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            minoVan,
            minoVan.getString(R.string.appopeadd),
            request,
            loadCallback
        )
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            val isInterstitialShown = MainActivity.Companion.isInterstitialShown
            debugLog("AppOpenAdd::" + MainActivity.Companion.isInterstitialShown)
            val prefsManager = PersonStore.prefsManager()
            val isAppOpenShown =
                prefsManager.preferences.getBoolean(prefsManager.isAppOpenAdKey, false)
            if (MainActivity.Companion.isBannerAdEnabled) {
                // A show needs all of these: no ad already showing, a stored ad younger than the
                // window, no interstitial shown, isEnabled set, and the stored preference false.
                if (!isShowingAd && appOpenAd != null && a_2.d() - loadTime < 4 * 60 * 60 * 1000L && !isInterstitialShown && isEnabled && !isAppOpenShown) {
                    debugLog("AppOpenAdd::Will show ad.")
                    val fullScreenContentCallback: FullScreenContentCallback =
                        FullScreenCallbackAdapter(this, 5)
                    appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
                    appOpenAd!!.show(currentActivity!!)
                } else {
                    // Setting isEnabled back to true here means a false value suppresses only one
                    // ON_START.
                    isEnabled = true
                    debugLog("AppOpenAdd::Can not show ad.")
                    // loadAd returns early while the stored ad is still fresh, so this only
                    // requests an ad when none is stored or the stored one has expired.
                    loadAd()
                }
            }
            debugLog("AppOpenAdd::onStart")
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    companion object {
        /**
         * These flags live in the companion, so every instance reads and writes the same values.
         */
        var isEnabled = true
        var isShowingAd = false

    }
}
