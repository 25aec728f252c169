/*
 * Callback for PromptAIStatusActivity that alternates by mode. Modes 0, 2 and 4 download the image
 * at activity.outputUrl to temp_files/custom.png using the application context and return the file
 * name custom.png. Modes 1, 3 and every other mode show the activity's dialog and return Unit. The
 * returned name is the last part of the download path.
 */
package app.callbacks3

import android.content.Context
import app.utils.BitmapSaver
import com.zennevik.minovan.activity.PromptAIStatusActivity
import kotlin.jvm.functions.Function0

class PromptImageSaver(val activity: PromptAIStatusActivity, val mode: Int)
    : Function0<Any> {
    override fun invoke(): Any {
        when (this.mode) {
            0 -> {
                val context: Context = this.activity.getApplicationContext()
                val imageUrl: String = this.activity.outputUrl.toString()
                val tempPath: String = "temp_files/custom.png"
                // The download runs inside invoke, so the name is returned only after downloadFile
                // has returned.
                BitmapSaver.downloadFile(context, imageUrl, tempPath)
                return "custom.png"
            }
            1 -> {
                this.activity.dialog.show()
                return Unit
            }
            2 -> {
                val context: Context = this.activity.getApplicationContext()
                val imageUrl: String = this.activity.outputUrl.toString()
                val tempPath: String = "temp_files/custom.png"
                BitmapSaver.downloadFile(context, imageUrl, tempPath)
                return "custom.png"
            }
            3 -> {
                this.activity.dialog.show()
                return Unit
            }
            4 -> {
                val context: Context = this.activity.getApplicationContext()
                val imageUrl: String = this.activity.outputUrl.toString()
                val tempPath: String = "temp_files/custom.png"
                BitmapSaver.downloadFile(context, imageUrl, tempPath)
                return "custom.png"
            }
            else -> {
                this.activity.dialog.show()
                return Unit
            }
        }

    }

}
