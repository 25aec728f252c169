/*
 * Builds a default AdRequest and loads it on the AdLoader held in the reference's element.
 */
package app.sticker.ui3

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import kotlin.jvm.internal.Ref

class AdLoadTask(private val holder: Ref.ObjectRef<*>) {
    fun load() {
        val adRequest: AdRequest = AdRequest.Builder().build()
        (holder.element as AdLoader).loadAd(adRequest)
    }
}
