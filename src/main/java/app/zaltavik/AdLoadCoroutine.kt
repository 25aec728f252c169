/*
 * Starts an ad request by casting the shared reference's element to AdLoader.
 */
package app.zaltavik

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import kotlin.jvm.internal.Ref

suspend fun adLoadCoroutine(adLoaderRef: Ref.ObjectRef<*>) {
  (adLoaderRef.element as AdLoader).loadAd(AdRequest.Builder().build())
}
