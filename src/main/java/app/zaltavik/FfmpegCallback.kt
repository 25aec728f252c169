package app.zaltavik

import java.util.function.IntConsumer

/**
 * FFmpeg's completion callback: gives [callback] true when the command exited with 0, else false.
 * It runs on FFmpeg's worker thread. kind is the number the caller passes (22) and selects
 * nothing else here.
 */
class FfmpegCallback(val callback: Any, val kind: Int) : IntConsumer {
    override fun accept(returnCode: Int) {
        @Suppress("UNCHECKED_CAST")
        (callback as (Any?) -> Any?).invoke(returnCode == 0)
    }
}
