/*
 * Handles the two buttons of the emoji builder. Action 0 saves the composed sticker and opens
 * EditorActivity, and any other action vibrates and closes the screen. For animated stickers the
 * save is handed to GifBuildCoroutine in the activity's scope; for still ones it happens here,
 * during the click.
 */
package app.editor

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import app.callbacks2.vibrate
import app.utils.BitmapSaver
import com.zennevik.minovan.editor.CreateEmojiActivity
import com.zennevik.minovan.editor.EditorActivity
import kotlinx.coroutines.launch

class CreateEmojiClickListener(val activity: CreateEmojiActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (action==0) {
            // loadingDialog must already be set before a save click, or the !! throws.
            activity.loadingDialog!!.show()
            if (activity.isAnimated) {
                activity.scope.launch {
                    // The coroutine starts EditorActivity itself, so this branch does nothing
                    // after launching it.
                    GifBuildCoroutine(activity)
                }
            } else {

                val displayedImageBitmap = activity.composeStickerBitmap()

                // A mutable ARGB_8888 copy is what gets written to custom.png, not the composed
                // bitmap itself.
                val mutableBitmap = displayedImageBitmap.copy(Bitmap.Config.ARGB_8888, true)
                BitmapSaver.saveBitmap(activity.applicationContext, mutableBitmap, "custom.png")

                activity.loadingDialog!!.dismiss()

                val intent = Intent(activity.applicationContext, EditorActivity::class.java)
                intent.putExtra("isAnimated", activity.isAnimated)
                intent.putExtra("identifier", activity.identifier)
                activity.startActivity(intent)

            }
        } else {
            activity.applicationContext.vibrate()
            activity.finish()
        }
    }
}
