/*
 * Runs one action on VideoTrimmerActivity chosen by mode: 0 loads videoPath into both the tile
 * view and the video view, 1 shows the dialog, and any other mode dismisses it.
 */
package app.editor

import android.net.Uri
import com.zennevik.minovan.editor.VideoTrimmerActivity

internal class VideoTrimmerTask(
    private val activity: VideoTrimmerActivity,
    private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val videoUri: Uri = Uri.parse(activity.videoPath)
                activity.binding.tileView!!.setVideo(videoUri)
                val uri = Uri.parse(activity.videoPath)
                activity.binding.videoView.setVideoURI(uri)
            }

            1 -> {
                activity.dialog.show()
            }

            2 -> {
                activity.dialog.dismiss()
            }

            else -> {
                activity.dialog.dismiss()
            }
        }
    }
}
