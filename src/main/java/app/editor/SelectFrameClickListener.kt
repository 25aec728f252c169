/*
 * Handles the two buttons of SelectFrameActivity. Action 0 vibrates and goes back; any other
 * action saves the chosen frame and opens TemplateActivity for the same identifier.
 */
package app.editor

import android.content.Intent
import android.view.View
import app.callbacks2.vibrate
import app.utils.BitmapSaver
import com.zennevik.minovan.editor.SelectFrameActivity
import com.zennevik.minovan.editor.TemplateActivity

class SelectFrameClickListener(
    val activity: SelectFrameActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when(action){
            0 -> {
                vibrate(activity.applicationContext)
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else ->{
                activity.loadingDialog.show()
                // currentPosition is 1-based, as FrameSeekListener stores the bar progress, so
                // position 3 saves frames[2]. At 0 the index would be -1 and the lookup throws.
                BitmapSaver.saveBitmap(
                    activity.applicationContext,
                    activity.frames[activity.currentPosition.minus(1)]
                )

                if (activity.loadingDialog.isShowing) {
                    activity.loadingDialog.dismiss()
                }

                val intent = Intent(activity.applicationContext, TemplateActivity::class.java)
                intent.putExtra("isAnimated", false)
                intent.putExtra("identifier", activity.identifier)
                activity.startActivity(intent)
            }
        }
    }
}
