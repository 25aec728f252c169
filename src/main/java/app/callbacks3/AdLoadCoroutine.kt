/*
 * Requests an ad, with a default request, from whatever loader the shared reference holds.
 */
package app.callbacks3

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import kotlin.jvm.internal.Ref

internal class AdLoadCoroutine(private val adLoader: Ref.ObjectRef<AdLoader>) {
    suspend fun load() {
        adLoader.element.loadAd(AdRequest.Builder().build())
    }
}
