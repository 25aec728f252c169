package manager

import app.ads.AdManager

/** Readies the ad layer for the main screen. */
class AppManager private constructor() {

    /** Starts the ad SDK if the splash screen did not (it needs a context the ad layer already knows). */
    fun initialize() {
        AdManager.appContext?.let { AdManager.initialize(it) }
    }

    /** Requests the first interstitial, so one may be ready when a pack is opened. */
    fun preload() {
        AdManager.appContext?.let { AdManager.loadInterstitial(it) }
    }

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance(): AppManager = instance
    }
}
