/*
 * Handles playback completion: index 0 hands off to L8_2.a, and any other index resets the trimmer
 * to its start.
 */
package app.callbacks

import android.media.MediaPlayer
import android.view.KeyEvent
import com.inmobi.media.L8_2
import com.zennevik.minovan.R
import com.zennevik.minovan.editor.VideoTrimmerActivity

class VideoCompletionListener(
    val target: KeyEvent.Callback?,
    val index: Int
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        when (index) {
            0 -> L8_2.a(target as L8_2?, mp)
            else -> {
                val v = target as VideoTrimmerActivity
                // Stopping the updater first keeps it from moving the seek bar after the reset
                // below.
                v.handler.removeCallbacks(v.progressUpdater)
                v.binding.seekBar.progress = 0
                // Converts seconds to milliseconds, so a trim start of 3 seeks to 3000.
                v.binding.videoView.seekTo(v.trimStartSec * 1000)
                v.binding.videoView.pause()
                v.binding.playButton.setBackgroundResource(R.drawable.ic_player_play);
            }
        }
    }

}
