package app.ads

import app.callbacks2.debugLog
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.measurement.internal.a_2

/** Hands a loaded app-open ad, with its load time, to the manager that requested it. */
class AppOpenLoadCallback(private val manager: AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        manager.loadTime = a_2.d()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        debugLog("AppOpenAdd::onAdFailedToLoad " + error.message)
    }
}
