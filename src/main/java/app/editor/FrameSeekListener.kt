/*
 * Drives two screens from one seek-bar listener, chosen by action. With 0, it maps bar progress to
 * a frame of SelectFrameActivity. With any other value, it reacts to touch start and stop on
 * VideoTrimmerActivity. The activity is cast to the screen the action implies, so a mismatched
 * pair throws ClassCastException. Progress is a 1-based frame number in the first case, and
 * milliseconds past trimStartSec in the second.
 */
package app.editor

import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.zennevik.minovan.editor.SelectFrameActivity
import com.zennevik.minovan.editor.VideoTrimmerActivity

class FrameSeekListener(
    val activity: AppCompatActivity,
    val action: Int
) : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        when(action){
            0 -> {
            }
            else ->{
                onSeekStarted2()
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when(action){
            0 -> {
            }
            else ->{
                onSeekEnded2()
            }
        }
    }

    /**
     * Progress n shows frames[n - 1], so with 10 frames and progress 3 it shows frames[2] and the
     * text "3/10". At progress 0 the index is -1, the lookup throws, and the catch leaves the
     * views as they were.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
       when(action){
           0 -> {

               val seekBarProgress = seekBar!!.progress

               activity as SelectFrameActivity

               if (seekBarProgress == 0 && seekBarProgress > activity.frames.size - 1) return
               try {
                   val bitmap = activity.frames[seekBarProgress - 1]
                   (activity.binding.frameCounterText as TextView).text = "$seekBarProgress/${activity.frames.size}"
                   (activity.binding.frameImage as ImageView).setImageBitmap(bitmap)
                   activity.currentPosition = seekBarProgress
               } catch (e: Exception) {
               }
           }
       }
    }

    private fun onSeekStarted(seekBar: SeekBar) {

    }

    private fun onSeekEnded(seekBar: SeekBar) {

    }

    /**
     * Removes the pending progressUpdater so it cannot move the bar during the drag. It then
     * resets the bar's range and progress and parks the video, paused, at the trim start.
     */
    private fun onSeekStarted2() {
        activity as VideoTrimmerActivity

        activity.handler.removeCallbacks(activity.progressUpdater)

        (activity.binding.seekBar as SeekBar).max = activity.getseekbarvalue * 1000
        (activity.binding.seekBar as SeekBar).progress = 0

        val startMillis = activity.trimStartSec * 1000

        (activity.binding.videoView as VideoView).seekTo(startMillis)
        (activity.binding.videoView as VideoView).pause()

        (activity.binding.playButton as ImageView).setBackgroundResource(2131231501)
    }

    private fun onSeekEnded2(){
        activity as VideoTrimmerActivity
        activity.handler.removeCallbacks(activity.progressUpdater)
        // With trimStartSec 5 and progress 1200, the video seeks to 6200 ms.
        val seekTime = activity.trimStartSec * 1000 + (activity.binding.seekBar as SeekBar).progress
        (activity.binding.videoView as VideoView).seekTo(seekTime)
    }
}
