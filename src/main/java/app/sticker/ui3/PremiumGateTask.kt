/*
 * Loads an ad through AdLoadTask on Dispatchers.Main, only when the lazily held AppComponent
 * reports ads not removed.
 */
package app.sticker.ui3

import billing.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class PremiumGateTask(private val loadingState: Lazy<*>,private val adHolder: Ref.ObjectRef<*>) {
    suspend fun check() {
        if (!(loadingState.value as AppComponent).isAdsRemoved()) {
            withContext(
                Dispatchers.Main
            ) {
                AdLoadTask(adHolder).load()
            }
        }
    }
}
