package app.zaltavik

/** Builds the animated sticker's GIF by running an FFmpeg command line (see android.support.v4.media.session.b_2.e). */
object GifMerger {
    /** Runs [command] (FFmpeg arguments, without the program name) and reports to [callback] when it ends. */
    fun mergeImageToGif(command: String, callback: FfmpegCallback) {
        android.support.v4.media.session.b_2.e(command, callback)
    }
}
