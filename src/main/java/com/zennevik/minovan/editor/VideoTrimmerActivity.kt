package com.zennevik.minovan.editor

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import android.support.v4.media.session.b_2 as Ffmpeg
import app.callbacks.ClickDispatcher
import app.callbacks.VideoCompletionListener
import app.callbacks2.addActivity
import app.callbacks2.showToast
import app.databinding.VideoTrimmerBinding
import app.dialogs.LoadingDialog
import app.editor.FrameSeekListener
import app.editor.VideoPreparedListener
import app.editor.VideoTrimmerTask
import com.zennevik.minovan.R
import java.io.File
import java.util.Locale
import java.util.function.IntConsumer

/**
 * Trims the video at extra EXTRA_PATH to a clip of at most [maxTrimSeconds] and turns it into the
 * animated sticker temp_files/custom.gif (through FFmpeg), then opens the editor for it.
 */
class VideoTrimmerActivity : AppCompatActivity() {
    lateinit var binding: VideoTrimmerBinding
    lateinit var dialog: LoadingDialog
    var videoPath: String? = null
    var identifier: String? = ""
    var mediaPlayer: MediaPlayer? = null
    val maxTrimSeconds = 8
    var durationSec = 0
    var totalDurationSec = 0
    var trimStartSec = 0
    var trimEndSec = 0
    val handler = Handler(Looper.getMainLooper())

    /** Length of the chosen clip in seconds. */
    val getseekbarvalue: Int get() = trimEndSec - trimStartSec

    /** While playing: moves the seek bar, and stops at the end of the chosen clip. */
    val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            val position = binding.videoView.currentPosition
            if (position >= trimEndSec * 1000) {
                VideoCompletionListener(this@VideoTrimmerActivity, 1).onCompletion(mediaPlayer)
            } else {
                binding.seekBar.progress = position - trimStartSec * 1000
                handler.postDelayed(this, 100)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoTrimmerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        addActivity(this)
        videoPath = intent.getStringExtra("EXTRA_PATH")
        identifier = intent.getStringExtra("identifier")
        dialog = LoadingDialog(this, "Please wait...")

        binding.videoView.setOnPreparedListener(VideoPreparedListener(this))
        binding.videoView.setOnCompletionListener(VideoCompletionListener(this, 1))
        binding.seekBar.setOnSeekBarChangeListener(FrameSeekListener(this, 1))
        binding.rangeSeekBar.setListener { _, start, end -> onRangeChanged(start, end) }
        binding.backButton.setOnClickListener(ClickDispatcher(this, 11))
        binding.playButton.setOnClickListener { togglePlay() }
        binding.doneButton.setOnClickListener { trim() }
        VideoTrimmerTask(this, 0).run()
    }

    /** The thumbs moved: their percentages of the clip become the trim window. */
    fun onRangeChanged(startPercent: Float, endPercent: Float) {
        trimStartSec = (startPercent * durationSec / 100).toInt()
        trimEndSec = (endPercent * durationSec / 100).toInt()
        binding.timeText.text = String.format(
            Locale.US, "%02d:%02d - %02d:%02d",
            trimStartSec / 60, trimStartSec % 60, trimEndSec / 60, trimEndSec % 60
        )
        binding.videoView.seekTo(trimStartSec * 1000)
    }

    fun togglePlay() {
        if (binding.videoView.isPlaying) {
            handler.removeCallbacks(progressUpdater)
            binding.videoView.pause()
            binding.playButton.setBackgroundResource(R.drawable.ic_player_play)
        } else {
            binding.seekBar.max = getseekbarvalue * 1000
            binding.videoView.start()
            binding.playButton.setBackgroundResource(R.drawable.ic_pause)
            handler.post(progressUpdater)
        }
    }

    /** Cuts [trimStartSec, trimEndSec] of the video into a 512x512 GIF, then opens the editor. */
    fun trim() {
        val length = getseekbarvalue
        if (length <= 0) {
            showToast(this, "Select a part of the video first")
            return
        }
        handler.removeCallbacks(progressUpdater)
        binding.videoView.pause()
        val output = File(filesDir, "temp_files/custom.gif")
        output.parentFile?.mkdirs()
        output.delete()
        VideoTrimmerTask(this, 1).run()
        val command = "-y -ss $trimStartSec -t $length -i \"$videoPath\" -vf \"fps=10,scale=512:512:" +
            "force_original_aspect_ratio=decrease,format=rgba,pad=512:512:(ow-iw)/2:(oh-ih)/2:color=0x00000000," +
            "split[a][b];[a]palettegen=reserve_transparent=1[p];[b][p]paletteuse\" \"${output.absolutePath}\""
        Ffmpeg.e(command, IntConsumer { code ->
            runOnUiThread {
                VideoTrimmerTask(this, 2).run()
                if (code == 0 && output.isFile) {
                    val intent = Intent(applicationContext, EditorActivity::class.java)
                    intent.putExtra("isAnimated", true)
                    intent.putExtra("identifier", identifier)
                    startActivity(intent)
                } else {
                    showToast(this, "Something went wrong...")
                }
            }
        })
    }

    override fun onDestroy() {
        handler.removeCallbacks(progressUpdater)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
