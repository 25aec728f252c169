package app.callbacks3

import android.app.Activity
import app.ads.AdManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The splash screen's background block that starts the ad SDK. */
class AdsInitCoroutine(
    private val activity: Activity,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AdManager.initialize(activity)
    }
}
