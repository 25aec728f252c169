/*
 * Changes views and shows toasts, so it is meant to run on the UI thread; kinds 0 and 1 also close
 * the progress dialog first.
 */
package app.callbacks3

import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.zennevik.minovan.activity.SavedStickerDetailActivity

// Kinds 0 and 1 report a failure, any other kind redraws the sticker list.
internal class ErrorToastTask(private val activity: SavedStickerDetailActivity, private val kind: Int) : Runnable {
    override fun run() {
        // PackLoadHandler posts kind 1 when loading the pack reports failure.
        when (kind) {
            0 -> {
                activity.dialog.dismiss()
                Toast.makeText(activity.applicationContext, "something went wrong...", Toast.LENGTH_SHORT).show()
            }
            1 -> {
                activity.dialog.dismiss()
                Toast.makeText(activity.applicationContext, "something went wrong...", Toast.LENGTH_SHORT).show()
            }
            else -> {
                (activity.binding.stickerRecyclerView as RecyclerView).invalidate()
            }
        }
    }
}
