package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import com.zennevik.minovan.R
import videotrimmer.RangeSeekBarView
import videotrimmer.TimeLineView

/** Hand-written view binding for res/layout/activity_video_trimmer.xml (VideoTrimmerActivity). */
class VideoTrimmerBinding(val root: View) {
    val backButton: ImageButton = root.findViewById(R.id.trimmer_back)
    val doneButton: TextView = root.findViewById(R.id.trimmer_done)
    val videoView: VideoView = root.findViewById(R.id.trimmer_video)
    val playButton: ImageView = root.findViewById(R.id.trimmer_play)
    val seekBar: SeekBar = root.findViewById(R.id.trimmer_seek)
    val timeText: TextView = root.findViewById(R.id.trimmer_time)
    val tileView: TimeLineView? = root.findViewById(R.id.trimmer_timeline)
    val rangeSeekBar: RangeSeekBarView = root.findViewById(R.id.trimmer_range)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            VideoTrimmerBinding(inflater.inflate(R.layout.activity_video_trimmer, null, false))
    }
}
