/*
 * Starts an ad load on the AdLoader held in the shared reference, using a default ad request.
 */
package app.callbacks3

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import kotlin.jvm.internal.Ref

class LoadAdCoroutine(

    private val adLoaderRef: Ref.ObjectRef<AdLoader>

){

    suspend fun run(){

        adLoaderRef.element.loadAd(

            AdRequest.Builder().build()

        )

    }
}
