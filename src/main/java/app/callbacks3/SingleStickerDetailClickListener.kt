package app.callbacks3

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.callbacks2.launchInScope
import com.zennevik.minovan.activity.SingleStickerDetailActivity

/**
 * The buttons of the single sticker screen, by kind: 0 back; 1 save (into one of the user's
 * packs, through the target-pack screen); 2 (the button bound as deleteButton) opens the sticker
 * in the editor; 3 share. Kinds 1-3 show the dialog, download the sticker to
 * temp_files/custom.png off the main thread (SingleStickerActionCallback), then hand the file to
 * SingleStickerShareCallback (1 add to a pack, else editor, 0 share).
 */
class SingleStickerDetailClickListener(val activity: SingleStickerDetailActivity, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val next = when (kind) {
            0 -> {
                activity.onBackPressed()
                return
            }
            1 -> 1
            2 -> 2
            else -> 0
        }
        launchInScope(
            activity.lifecycleScope,
            SingleStickerActionCallback(activity, 2 * kind - 2),
            SingleStickerActionCallback(activity, 2 * kind - 1),
        ) { fileName -> SingleStickerShareCallback(activity, next)(fileName as String) }
    }
}
