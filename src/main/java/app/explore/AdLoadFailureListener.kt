/*
 * Ad listener whose only reaction to a failed ad load is logging the error's message.
 */
package app.explore

import app.callbacks2.debugLog
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdLoadFailureListener : AdListener() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        debugLog("NativeAdd:: AddLoadedFailed - " + p0.message)
    }
}
