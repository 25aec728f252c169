/*
 * Inserts each loaded native ad into the list held in ErrorStateHolder.state and sets that same
 * list again so observers see the change.
 */
package app.ui

import com.google.android.gms.ads.nativead.NativeAd
import java.util.ArrayList

/**
 * implementation of listner of Native ad
 */
class NativeAdListener(private val viewModel: ErrorStateHolder,
                       private val mode: Int) : NativeAd.OnNativeAdLoadedListener{

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when(mode){
            // Mode 0 always puts the ad at the head of the list.
            0->{
                val list = viewModel.state.value!! as ArrayList<Any>
                list.add(0, nativeAd)
                viewModel.state.setValue(list)
            }
            else->{
                viewModel.state.value!!.let {
                    // When the head already holds an ad, the slot moves from 6 to 7 to allow for
                    // it, and only lists longer than the slot index get the ad; e.g. a head ad
                    // plus 7 items (size 8) puts the new ad at index 7.
                    if ((it as ArrayList<Any>).getOrNull(0) is NativeAd) {
                        if (it.size >7) {

                            it.add(7, nativeAd)
                            viewModel.state.setValue(it)
                        }

                    }else{
                        if (it.size >6) {

                            it.add(6, nativeAd)
                            viewModel.state.setValue(it)
                        }
                    }
                }


            }
        }
    }

}
