package app.callbacks3

import app.utils.BitmapSaver
import com.zennevik.minovan.activity.BrataTroStatusActivity

/**
 * Even types show the progress dialog and return Unit. Odd types and the default write the status
 * image and return its file name. That name is the String that BrataTroStatusCallback types 3
 * and default load.
 */
class BrataTroStatusAction(
    private val activity: BrataTroStatusActivity,
    private val type: Int
) : () -> Any {

    override fun invoke(): Any {
        when (type) {

            // ==========================
            // TYPE 0 : SHOW PROGRESS
            // ==========================
            0 -> {
                activity.progressDialog.show()
            }

            // ==========================
            // TYPE 1 : SAVE STATUS IMAGE
            // ==========================
            1 -> {
                // toString() turns a null stickerStatus into the text "null", so the save runs
                // even before any result has arrived.
                BitmapSaver.downloadFile(
                    activity.applicationContext,
                    activity.stickerStatus.toString(),
                    "temp_files/custom.png"
                )
                // Only the bare name is returned. The file always lands at temp_files/custom.png,
                // and each save replaces the last.
                return "custom.png"
            }

            // ==========================
            // TYPE 2 : SHOW PROGRESS
            // ==========================
            2 -> {
                activity.progressDialog.show()
            }

            // ==========================
            // TYPE 3 : SAVE STATUS IMAGE
            // ==========================
            3 -> {
                BitmapSaver.downloadFile(
                    activity.applicationContext,
                    activity.stickerStatus.toString(),
                    "temp_files/custom.png"
                )
                return "custom.png"
            }

            // ==========================
            // TYPE 4 : SHOW PROGRESS
            // ==========================
            4 -> {
                activity.progressDialog.show()
            }

            // ==========================
            // DEFAULT : SAVE STATUS IMAGE
            // ==========================
            else -> {
                BitmapSaver.downloadFile(
                    activity.applicationContext,
                    activity.stickerStatus.toString(),
                    "temp_files/custom.png"
                )
                return "custom.png"
            }
        }

        return Unit
    }
}
