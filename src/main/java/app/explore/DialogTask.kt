/*
 * Runs one of three UI jobs chosen by `kind`. Kind 0 advances the view pager in a cycle and
 * reschedules `owner.refreshRunnable`. Kind 1 dismisses the progress dialog, so that dialog must
 * already exist. Any other kind, posted as kind 2 by `CommunityTask`, builds and shows the dialog
 * and stores its views on `owner`.
 */
package app.explore

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zennevik.minovan.R

internal class DialogTask(
    private val owner: ExploreFragment,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Requiring a positive count avoids a modulo by zero, and reposting only happens
                // inside this check, so the loop stops once the fragment is hidden.
                if (owner.isVisible && owner.downloadedCount > 0) {
                    val currentItem = owner.binding.viewPager.currentItem
                    // The index wraps around: with `downloadedCount` 3 and the current item 2, the
                    // next item is 0.
                    val nextItem = (currentItem + 1) % owner.downloadedCount
                    owner.binding.viewPager.setCurrentItem(nextItem)
                    owner.mainHandler.postDelayed(owner.refreshRunnable!!, 5000)
                }
            }
            1 -> owner.progressDialog!!.dismiss()
            else -> {
                owner.progressDialog = Dialog(owner.requireActivity()).apply {
                    setContentView(R.layout.dialog_download_progress)
                    setCancelable(false)
                    window!!.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

                owner.downloadProgress =
                    owner.progressDialog!!.findViewById(R.id.download_progress)
                owner.progressText =
                    owner.progressDialog!!.findViewById<View>(R.id.progress_text) as TextView

                owner.progressDialog!!.show()
                owner.downloadProgress?.progress = 0
                // The maximum is the number of images, so each unit of progress stands for one
                // sticker.
                owner.downloadProgress?.max = owner.stickerDetail.Community_images.size
                owner.updateProgress(0)
            }
        }
    }
}
