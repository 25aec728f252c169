/*
 * Forwards each PixelCopy result code unchanged, along with the shared BooleanRef and the handler,
 * to the static S9.a.
 */
package app.callbacks

import android.view.PixelCopy
import com.inmobi.media.S9
import kotlin.jvm.internal.Ref.BooleanRef

class PixelCopyCallback(
    val target: BooleanRef,
    val handler: S9
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        S9.a(target, handler, copyResult)
    }
}
