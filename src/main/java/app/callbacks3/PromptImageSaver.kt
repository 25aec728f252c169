package app.callbacks3

import android.content.Context
import app.utils.BitmapSaver
import com.zennevik.minovan.activity.PromptAIStatusActivity
import kotlin.jvm.functions.Function0

/**
 * Modes 0, 2 and 4 download outputUrl to temp_files/custom.png and return the bare name
 * "custom.png", without the folder. Modes 1 and 3, and any value above 4, only show the dialog.
 */
class PromptImageSaver(val activity: PromptAIStatusActivity, val mode: Int)
    : Function0<Any> {
    override fun invoke(): Any {
        when (this.mode) {
            0 -> {
                val context: Context = this.activity.getApplicationContext()
                val str: String = this.activity.outputUrl.toString()
                val d: String = "temp_files/custom.png"
                BitmapSaver.downloadFile(context, str, d)
                return "custom.png"
            }
            1 -> {
                this.activity.dialog.show()
                return Unit
            }
            2 -> {
                val context2: Context = this.activity.getApplicationContext()
                val str2: String = this.activity.outputUrl.toString()
                val d2: String = "temp_files/custom.png"
                BitmapSaver.downloadFile(context2, str2, d2)
                return "custom.png"
            }
            3 -> {
                this.activity.dialog.show()
                return Unit
            }
            4 -> {
                val context3: Context = this.activity.getApplicationContext()
                val str3: String = this.activity.outputUrl.toString()
                val d3: String = "temp_files/custom.png"
                BitmapSaver.downloadFile(context3, str3, d3)
                return "custom.png"
            }
            else -> {
                this.activity.dialog.show()
                return Unit
            }
        }

    }

}
