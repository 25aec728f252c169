/*
 * Handles the two buttons of TemplateActivity. Action 0 vibrates and goes back; any other action
 * opens EditorActivity carrying isAnimated, identifier, stickerPosition and imageId, with
 * isTemplate set to false.
 */
package app.editor

import android.content.Intent
import android.view.View
import app.callbacks2.vibrate
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.editor.TemplateActivity

class TemplateClickListener(
    val activity: TemplateActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when(action){
            0 -> {
                vibrate(activity.applicationContext)
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // applicationContext only names the package for the target class. The start itself
                // goes through the activity, so the editor opens in the current task.
                val intent = Intent(activity.applicationContext, EditorActivity::class.java)
                intent.putExtra("isAnimated", activity.isAnimated)
                intent.putExtra("identifier", activity.identifier)
                intent.putExtra("stickerPosition", activity.stickerPosition)
                intent.putExtra("imageId", activity.imageId)
                intent.putExtra("isTemplate", false)
                activity.startActivity(intent)
            }
        }
    }
}
