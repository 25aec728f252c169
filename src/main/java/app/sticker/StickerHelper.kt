/*
 * Holds several unrelated callback implementations: updating a card's corner radius and shadow
 * padding, mirroring the current sticker, building a ScopeSet from a registry, and handling native
 * library sources after a link failure. The companion builds FilePath values by writing text into
 * a PathBuffer and parsing it. Many of the callbacks have empty bodies, so their events are
 * ignored. The class has no fields, so its methods share no state and can be called in any order.
 */
package app.sticker

import android.util.Log
import android.view.MotionEvent
import androidx.cardview.widget.CardView
import app.buffer.CardHolder
import billing.BillingCallback
import cardshape.CardPaddingCalculator
import cardshape.RoundedCardDrawable
import com.android.billingclient.api.BillingResult
import com.facebook.soloader.D_2
import com.facebook.soloader.SoLoaderULError
import com.facebook.soloader.SoSource
import com.facebook.soloader.SysUtil
import com.zennevik.minovan.stickerview.StickerView
import components.InstanceFactory
import feature.FeatureSupport
import filepath.FilePath
import filepath.PathBuffer
import filter.FilterCallback
import nativeload.SoLoaderCallback
import pathutil.PathParser
import registry.DependencyContainer
import release.ReleaseCallback
import scope.ScopeKey
import scope.ScopeSet
import scroll.ScrollCallback
import sticker.StickerEvent
import touch.TouchCallback
import java.io.File
import org.json.JSONObject
import kotlin.math.ceil

class StickerHelper : BillingCallback, ScrollCallback, TouchCallback, ReleaseCallback, SoLoaderCallback,
    InstanceFactory, StickerEvent, FilterCallback {

    companion object {
        @JvmStatic
        fun fromFile(f: File): FilePath {
            // The File goes through its string form and is parsed without normalizing.
            return fromString(f.toString(), false)
        }

        @JvmStatic
        fun fromString(s: String, normalize: Boolean): FilePath {
            // Each call fills its own fresh PathBuffer, so calls never share a buffer.
            val buffer = PathBuffer()
            buffer.writeText(s)
            return PathParser.parse(buffer, normalize)
        }
    }

    constructor()
    constructor(jSONObject: JSONObject) {
        jSONObject.optString("billingPeriod");
        jSONObject.optString("priceCurrencyCode");
        jSONObject.optString("formattedPrice");
        jSONObject.optLong("priceAmountMicros");
        jSONObject.optInt("recurrenceMode");
        jSONObject.optInt("billingCycleCount");

    }

    /**
     * Pushes the card's radius and padding flags into its RoundedCardDrawable, then sets the
     * holder's shadow padding to match. The holder's background must be a RoundedCardDrawable and
     * its card a CardView, or the casts throw ClassCastException.
     */
    fun setCardRadius(holder: CardHolder, radius: Float) {
        val roundRectDrawable: RoundedCardDrawable = holder.background as RoundedCardDrawable
        val cardView = holder.card as CardView
        val useCompatPadding: Boolean = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // Bounds are updated and a redraw requested only when one of the three settings changed,
        // so applying the same values again does nothing here.
        if (radius != roundRectDrawable.radius || roundRectDrawable.compatPadding != useCompatPadding || roundRectDrawable.preventCorner != preventCornerOverlap) {
            roundRectDrawable.radius = radius
            roundRectDrawable.compatPadding = useCompatPadding
            roundRectDrawable.preventCorner = preventCornerOverlap
            roundRectDrawable.updateBounds(null)
            roundRectDrawable.invalidateSelf()
        }
        // Without compat padding the shadow takes no room, so all four paddings are zero.
        if (!cardView.useCompatPadding) {
            holder.setShadowPadding(0, 0, 0, 0)
        } else {
            val drawable: RoundedCardDrawable = holder.background as RoundedCardDrawable
            // After the update step above, this radius always equals the radius argument.
            val radius2: Float = drawable.radius
            val shadowSize: Float = drawable.shadowSize
            // Padding is rounded up to whole pixels, e.g. a computed 4.2 becomes 5; the horizontal
            // value goes to left and right, the vertical one to top and bottom.
            val horizontalPadding = ceil(
                CardPaddingCalculator.calculateHorizontalPadding(
                    radius2,
                    shadowSize,
                    cardView.preventCornerOverlap
                ).toDouble()
            ).toInt()
            val verticalPadding = ceil(
                CardPaddingCalculator.calculateVerticalPadding(
                    radius2,
                    shadowSize,
                    cardView.preventCornerOverlap
                ).toDouble()
            ).toInt()
            holder.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
    }

    override fun flipHorizontal(view: StickerView?, event: MotionEvent?) {
        // A null view throws here; with no current sticker the call does nothing.
        val currentSticker = view!!.currentSticker
        currentSticker?.apply {
            // The midpoint is the sticker's own centre, e.g. width 200 and height 100 give (100,
            // 50).
            view.midPoint.set(getWidth() * 1.0f / 2.0f, getHeight() * 1.0f / 2.0f)
            // preScale puts the mirror before the existing transform, so the flip happens in
            // sticker space around that centre.
            matrix.preScale(-1.0f, 1.0f, view.midPoint.x, view.midPoint.y)
            // The flag tracks parity: two flips restore both the matrix and the flag.
            isFlippedHorizontally = !isFlippedHorizontally
            view.invalidate()
        }
    }

    override fun onTouchEnd(view: StickerView?, event: MotionEvent?) {
    }

    override fun onReleased(view: Any?) {
    }

    override fun test(view: Any?): Boolean {
        throw NullPointerException()
    }


    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {

    }

    override fun onStateChanged(first: Int, second: Int, third: Int, enabled: Boolean) {
    }

    override fun onTouchStart(view: StickerView?, event: MotionEvent?) {
    }

    override fun onBillingResult(billingResult: BillingResult, list: List<*>?) {

    }


    override fun buildFromRegistry(registry: DependencyContainer): Any {
        // Wraps whatever resolveAll returns for ScopeKey in a new ScopeSet.
        val bindings = registry.resolveAll(ScopeKey::class.java)
        return ScopeSet(bindings)
    }

    override fun size(stickerId: Any?): Int {
        // The argument must be a FeatureSupport; anything else throws ClassCastException.
        return (stickerId as FeatureSupport).size()
    }

    /**
     * Logs the link error, then, for each source that is a D_2, takes and releases the dso_lock
     * file in its a directory.
     */
    override fun waitForSoSources(e: UnsatisfiedLinkError?, soSources: Array<out SoSource>): Boolean {
        var cannotLoadMsg: String? = null

        // Only a SoLoaderULError supplies a library name, which is appended to the log line.
        if (e is SoLoaderULError) {
            cannotLoadMsg = e.soName
        }

        Log.e(
            "SoLoader",
            "Waiting on SoSources due to " + e + if (cannotLoadMsg == null) "" else ", retrying for specific library " + cannotLoadMsg
        )

        for (soSource in soSources) {
            if (soSource is D_2) {
                val sourceName: String = soSource.b()
                Log.e("SoLoader", "Waiting on SoSource $sourceName")
                val dsoLockFile = File(soSource.a, "dso_lock")
                // The lock is closed at once, so none is held after the loop; any exception,
                // including a null lock failing the !! check, is logged and the next source is
                // tried.
                try {
                    val lockingFileStream =
                        SysUtil.getOrCreateLockOnDir(soSource.a, dsoLockFile)!!
                    lockingFileStream.close()
                } catch (ex: Exception) {
                    val className: String = soSource.javaClass.name
                    val filePath: String = soSource.a.toString()
                    Log.e(
                        "fb-UnpackingSoSource",
                        "Encountered exception during wait for unpacking trying to acquire file lock for $className ($filePath): ",
                        ex
                    )
                }
            }
        }


        // Returns true whatever happened with the locks.
        return true
    }
}
