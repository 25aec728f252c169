/*
 * Runs one of many tasks picked by the integer kind fixed at construction, so one Runnable type
 * can stand for many scheduled callbacks. Kinds 0 to 18 each call or read one static member of an
 * imported class. Kind 19 drains FitMonitor's three counters, uses their shares to apply, revert
 * or drop FitMonitor.pendingDeltas, and then posts FitMonitor.statsRunnable again after two
 * seconds. Any other kind closes the web views of FitRegistry entries idle for over ten seconds
 * and then posts FitMonitor.cleanupRunnable again after ten seconds.
 */
package app.callbacks

import fit.Fit
import fit.FitEntry
import fit.FitItem
import fit.FitMonitor
import fit.FitRegistry
import com.applovin.impl.z6
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.inmobi.media.E3_2
import com.inmobi.media.Ea
import com.inmobi.media.Fc
import com.inmobi.media.Jc
import com.inmobi.media.K2_2
import com.inmobi.media.j5_2
import com.inmobi.media.s_2
import com.inmobi.media.u2_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.ironsource.yr
import java.util.Date
import java.util.LinkedHashMap

/**
 * Every kind not matched by 0 to 19, including negative values, falls into the idle cleanup
 * branch.
 */
class CaseTaskRunnable(
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> E3_2.N()
            1 -> E3_2.R()
            2 -> E3_2.P()
            3 -> E3_2.L()
            4 -> Ea.c()
            5 -> Ea.a()
            6 -> Fc.b()
            7 -> Jc.f()
            8 -> K2_2.a()
            9 -> j5_2.c()
            10 -> s_2.e()
            11 -> s_2.d()
            12 -> u2_2.a()
            13 -> InMobiSdk.b()
            14 -> InMobiUnifiedIdService.a()
            15 -> AlarmManagerSchedulerBroadcastReceiver.a // only reads the receiver's field
            16 -> z6.c()
            17 -> yr.g()
            18 -> com.vungle.ads.o_2.b()
            19 -> { // apply or revert the pending values by the share of each counter, then reschedule
                val positiveCounter = FitMonitor.positiveCount
                val negativeCounter = FitMonitor.negativeCount
                val errorCounter = FitMonitor.errorCount
                // getAndSet(0) reads and resets each counter in one atomic step, so events counted
                // while this runs land in the next window instead of being lost; the three reads
                // are separate, so together they are not one snapshot.
                val positive = positiveCounter.getAndSet(0).toFloat()
                val negative = negativeCounter.getAndSet(0).toFloat()
                val errors = errorCounter.getAndSet(0).toFloat()
                val total = positive + negative + errors
                // With no events in the window the pending deltas are neither applied nor cleared
                // and carry over to the next run; skipping this block also avoids dividing zero by
                // zero.
                if (total > 0.0f) {
                    val positiveRatio = positive / total
                    val linkedHashMap = FitMonitor.pendingDeltas
                    val negativeRatio = negative / total
                    val errorRatio = errors / total

                    // Reverting is checked first and wins over applying. For example, 70 positive,
                    // 20 negative and 10 errors give a total of 100, so errorRatio is 0.1, which
                    // is not above 0.1, and negativeRatio is 0.2; nothing is reverted, and
                    // positiveRatio 0.7 is below 0.98, so the deltas are only cleared.
                    if (negativeRatio > 0.25f || errorRatio > 0.1f) {
                        for (entry in linkedHashMap.entries) {
                            // Each key is adjusted by the negated pending value.
                            FitMonitor.adjust(entry.key, -entry.value)
                        }
                    } else if (positiveRatio > 0.98f) {
                        for (entry in linkedHashMap.entries) {
                            FitMonitor.adjust(entry.key, entry.value)
                        }
                    }
                    // Clearing after whichever branch ran means each batch of deltas is acted on
                    // at most once.
                    linkedHashMap.clear()
                }
                // Posted whether or not there were any events, so this check repeats every 2000
                // ms.
                FitMonitor.handler.value.postDelayed(FitMonitor.statsRunnable, 2000L)
            }

            else -> { // close entries unused for ten seconds, then reschedule
                // Entries whose lastAccess is strictly before this cutoff count as idle: one last
                // used 10.5 s ago is closed, and one used 9 s ago is kept.
                val time1 = System.currentTimeMillis() - 10000L
                val map = FitRegistry.entries
                val date = Date(time1)
                // The scan and the removals run under the registry map's lock, so code that also
                // synchronizes on it cannot interleave with them.
                synchronized(map) {
                    val linkedHashMap2 = FitRegistry.entries
                    // Idle entries are gathered into a separate map first, so keys are removed
                    // from the registry only after its entries have been iterated.
                    val arrayMapCopy = LinkedHashMap<Any, Any>()
                    for (entry in linkedHashMap2.entries) {
                        val fit = entry.value as FitEntry
                        if (fit.lastAccess < date) {
                            arrayMapCopy[entry.key] = entry.value
                        }
                    }
                    for (entry in arrayMapCopy.entries) {
                        val fit = entry.value as FitEntry
                        val fitPool: Fit = fit.fit
                        // Each item's web view is closed before the pool is emptied and its index
                        // reset to -1, so the entry holds no items and no current item when it
                        // leaves the registry.
                        val iterator2 = fitPool.items.values.iterator()
                        while (iterator2.hasNext()) {
                            val item = iterator2.next() as FitItem
                            val fITWebView = item.webView
                            fITWebView.close()
                        }
                        fitPool.items.clear()
                        fitPool.currentIndex = -1
                        FitRegistry.entries.remove(entry.key)
                    }
                }
                // The cleanup reschedules itself through the same handler as the stats branch,
                // every 10000 ms.
                FitMonitor.handler.value.postDelayed(FitMonitor.cleanupRunnable, 10000L)
            }
        }
    }
}
