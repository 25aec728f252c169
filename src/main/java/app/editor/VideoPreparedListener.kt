/*
 * Runs when the trim screen's MediaPlayer is prepared: keeps the player on the activity, reads the
 * clip length in whole seconds, sets a trim window no longer than maxTrimSeconds, places the range
 * bar, seeks to the window start and writes the window as "mm:ss - mm:ss".
 */
package app.editor

import android.media.MediaPlayer
import com.zennevik.minovan.editor.VideoTrimmerActivity
import java.util.Locale

internal class VideoPreparedListener(
    private val activity: VideoTrimmerActivity,
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        activity.mediaPlayer = mp

        // Integer division truncates, so a 12,750 ms clip gives 12.
        activity.durationSec = activity.binding.videoView.duration / 1000

        // With maxTrimSeconds 30 and a 45 s clip the window is 0..30, with thumbs at 0 and 3000/45
        // ≈ 66.67 percent.
        if (activity.durationSec >= activity.maxTrimSeconds) {
            activity.trimStartSec = 0
            activity.trimEndSec = activity.maxTrimSeconds
            activity.binding.rangeSeekBar.c(
                (activity.trimStartSec * 100).toFloat() / activity.durationSec,
                0
            )
            activity.binding.rangeSeekBar.c(
                (activity.trimEndSec * 100).toFloat() / activity.durationSec,
                1
            )
        } else {
            // A shorter clip keeps its whole length as the window, and the thumbs are not moved
            // here.
            activity.trimStartSec = 0
            activity.trimEndSec =activity.durationSec
        }

        activity.totalDurationSec = activity.durationSec
        with(activity.binding.rangeSeekBar) {
            // Span between the two thumbs
            d = b[1].c - b[0].c

            a(this)
            a(this)
        }

        activity.binding.seekBar.max = activity.maxTrimSeconds * 1000
        activity.binding.videoView.seekTo(activity.trimStartSec * 1000)

        var seconds =  activity.trimStartSec
        var secondsText = StringBuilder().append(seconds).append("").toString()
        if ( activity.trimStartSec < 10) {
            secondsText = "0" +  activity.trimStartSec
        }
        // The padded text parses back to the same number, so an end of 75 gives 1 and 15, shown as
        // "00:00 - 01:15".
        val startMinutes = secondsText.toInt() / 60
        val startSeconds = secondsText.toInt() % 60

        seconds =  activity.trimEndSec
        secondsText = StringBuilder().append(seconds).append("").toString()
        if ( activity.trimEndSec < 10) {
            secondsText = "0" +  activity.trimEndSec
        }
        val endMinutes = secondsText.toInt() / 60
        val endSeconds = secondsText.toInt() % 60

        activity.binding.timeText.text = String.format(
            Locale.US,
            "%02d:%02d - %02d:%02d",
            *arrayOf(
                Integer.valueOf(startMinutes),
                Integer.valueOf(startSeconds),
                Integer.valueOf(endMinutes),
                Integer.valueOf(endSeconds)
            )
        )
    }
}
