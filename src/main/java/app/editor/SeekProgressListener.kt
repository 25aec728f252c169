/*
 * Debounces stroke-width changes from a seek bar. Each progress change cancels the job held in the
 * shared currentJob and starts a new one on the main dispatcher. That job waits 300 ms before
 * writing strokeWidth and reapplying the stroke colour.
 */
package app.editor

import android.widget.SeekBar
import com.zennevik.minovan.editor.EditorActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SeekProgressListener(
    val currentJob: Ref.ObjectRef<Job?>,
    val editor: EditorActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    override fun onProgressChanged(
        seekBar: SeekBar?, 
        progress: Int, 
        fromUser: Boolean
    ) {
        // Only the last change within 300 ms is applied
        currentJob.apply {
            element?.cancel()
            // Changes at 0, 100 and 200 ms leave only the last job, which applies at 500 ms.
            element = GlobalScope.launch(Dispatchers.Main) {
                delay(300)
                editor.strokeWidth = progress
                editor.applyStrokeColor(if (editor.strokeColor.isEmpty()) 0 else 2, editor.strokeColor)
            }
        }
    }
}
