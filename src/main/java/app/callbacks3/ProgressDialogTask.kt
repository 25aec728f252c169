/*
 * Runnable that either dismisses the activity's current alertDialog (mode 0) or, for any other
 * mode, builds a new non-cancelable progress dialog, stores it and its progress bar and text view
 * on the activity, shows it and resets progress to zero. Mode 0 dereferences alertDialog with !!,
 * so another mode must have run first.
 */
package app.callbacks3

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.TextView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zennevik.minovan.activity.StickerPackListActivity

class ProgressDialogTask(val activity: StickerPackListActivity, val mode: Int)
    : Runnable {
    override fun run() {
        when (this.mode) {
            0 -> {
                this.activity.alertDialog!!.dismiss()
            }
            else -> {
                val progressDialog = Dialog(this.activity)
                this.activity.alertDialog = progressDialog
                this.activity.alertDialog!!.setContentView(2131493159)
                this.activity.alertDialog!!.setCancelable(false)
                val window: Window = this.activity.alertDialog!!.getWindow()!!
                window.setLayout(-1, -2)
                // The views are looked up after setContentView, because findViewById on the dialog
                // only finds views in its inflated content.
                this.activity.progressIndicator =
                    this.activity.alertDialog!!.findViewById(2131297220)
                this.activity.progressText = this.activity.alertDialog!!.findViewById<View>(2131297221) as TextView
                this.activity.alertDialog!!.show()
                val progressIndicator: LinearProgressIndicator? =
                    this.activity.progressIndicator
                if (progressIndicator != null) {
                    progressIndicator.setProgress(0)
                }
                val indicator: LinearProgressIndicator? = this.activity.progressIndicator
                if (indicator != null) {
                    // The bar's maximum is the number of community images, so with 12 images the
                    // bar runs from 0 to 12.
                    indicator.setMax(this.activity.stickerDetailModel!!.community_images.size)
                }

                this.activity.updateProgress(0)
            }
        }

    }
}
