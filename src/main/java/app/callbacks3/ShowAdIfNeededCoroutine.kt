/*
 * Loads an ad only when the app component reports that ads are not removed, and switches to the
 * main dispatcher for the load.
 */
package app.callbacks3

import billing.AppComponent
import com.google.android.gms.ads.AdLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowAdIfNeededCoroutine(

    private val viewModelLazy: Lazy<*>,
    private val adLoaderRef: Ref.ObjectRef<AdLoader>

){

    suspend fun run(){

        // Reading viewModelLazy.value forces the lazy value here, and that value must be an
        // AppComponent or the cast throws.
        if(!(viewModelLazy.value as AppComponent).isAdsRemoved()){

            withContext(Dispatchers.Main){

                LoadAdCoroutine(

                    adLoaderRef

                ).run()

            }

        }

    }
}
