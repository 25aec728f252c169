/*
 * Runs one of several fixed actions chosen by kind, casting target and payload to the types that
 * branch expects and passing index along as a position or key. Callers must build it with the
 * matching kind, because a wrong pairing fails with a ClassCastException at run time. Every kind
 * outside 0 to 8 falls to the scroll-listener branch.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.KeyEvent
import app.image.CompositeCallback
import app.io.ColorPickerBuilder
import app.io.RecordListener
import androidx.activity.result.ActivityResultCallback
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.inmobi.media.K1_2
import com.inmobi.media.Ya
import com.ironsource.a0_2
import com.ironsource.hd
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.avatar.AvatarCropActivity
import d.ActivityResultRegistry
import java.io.Serializable
import kotlin.jvm.internal.Ref
import q.ScrollListener

class DispatchRunnable(
    val target: Any?,
    val index: Int,
    val kind: Int,
    val payload: Any?
) : Runnable {

    /**
     * Reorders the arguments so the key-event callback becomes payload, while index and kind keep
     * their places.
     */
    constructor(target: Any?, callback: KeyEvent.Callback?, index: Int, kind: Int) :
        this(target, index, kind, callback)

    override fun run() {
        val p = payload
        val t = target
        val i = index
        when (kind) {
            0 -> K1_2.a(t as K1_2?, p as Ya?, i)
            1 -> {
                val isReachedAt100 = (t as Ref.BooleanRef).element
                val activity = p as StickerPackDetailActivity
                if (isReachedAt100) {
                    // Multiplying before dividing keeps integer precision: item 4 of 10 gives
                    // 5*100/10 = 50, and item 0 of 3 gives 100/3 = 33.
                    activity.counter =
                        (i + 1) * 100 / activity.stickerDetail.community_images.size
                    activity.binding.progressText.text =
                        "${activity.getString(R.string.uploading_stickers)} ${activity.counter}% ..."
                } else {
                    activity.binding.progressText.text =
                        activity.getString(R.string.successfully_uploaded)
                }
            }

            2 -> {
                val cp = t as ColorPickerBuilder
                (cp.listener as RecordListener).onData(i, p as Serializable)
            }
            // Shows a one-based counter, so index 0 of a five-item list reads 1/5.
            3 -> (t as AvatarCropActivity).binding.counterText.text =
                "${i + 1}/${(p as ArrayList<*>).size}"

            4 -> MaxAdPlacer.b(t as MaxAdPlacer?, i, p as Collection<*>?)
            5 -> a0_2.k(t as a0_2?, i, p as String?)
            6 -> hd.M(t as hd?, i, p as String?)

            7 -> {
                val wrapper = p as CompositeCallback
                val value = wrapper.target
                val registry = t as ActivityResultRegistry
                val key = registry.a[i]
                // An index with no key in registry.a does nothing.
                if (key != null) {
                    val holder = registry.e[key]
                    val call = holder?.callback
                    // Without a holder or a callback, the value is stored in registry.f under the
                    // key instead of being delivered.
                    if (holder == null || call == null) {
                        registry.g.remove(key)
                        registry.f[key] = value
                    } else if (registry.d.remove(key)) {
                        @Suppress("UNCHECKED_CAST")
                        val cb = call as ActivityResultCallback<Any?>
                        cb.onActivityResult(value)
                    }
                }
            }
            8 -> {
                val ise = p as IntentSender.SendIntentException?

                val intent =
                    Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra(
                            "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            ise
                        )

                val registry = t as ActivityResultRegistry
                // Reports the request as cancelled and carries the send failure, which may be
                // null, in the intent extra.
                registry.a(i, Activity.RESULT_CANCELED, intent)
            }
            else -> {
                val callback = t as ScrollListener
                val bundle = p as Bundle
                callback.onGreatestScrollPercentageIncreased(i, bundle)
            }

        }
    }
}
