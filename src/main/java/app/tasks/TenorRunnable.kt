package app.tasks

import com.zennevik.minovan.editor.activity.TenorActivity

/** mode 0 loads the GIF grid's next page. */
class TenorRunnable(val activity: TenorActivity, val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) activity.loadResults()
    }
}
