/*
 * Starts a load on both ad loaders, each with a new default AdRequest.
 */
package community

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

fun loadAds(firstAdLoader: AdLoader, secondAdLoader: AdLoader) {

    firstAdLoader.loadAd(AdRequest.Builder().build())
    secondAdLoader.loadAd(AdRequest.Builder().build())

}
