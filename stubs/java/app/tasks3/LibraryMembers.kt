/* Stand-in for members of served classes that TaskRunnable's library branches read under their obfuscated names and that the served versions do not expose: only the members this app uses. */
package app.tasks3

import androidx.customview.widget.ViewDragHelper
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.material.behavior.SwipeDismissBehavior

/** SwipeDismissBehavior's drag helper (its package-private field viewDragHelper). */
val SwipeDismissBehavior<*>.a: ViewDragHelper?
    get() = SwipeDismissBehavior::class.java.getDeclaredField("viewDragHelper").let {
        it.isAccessible = true
        it.get(this) as ViewDragHelper?
    }

/** An older ConstraintTrackingWorker's lock (b); the served worker has none, so the worker itself. */
val ConstraintTrackingWorker.b: Any
    get() = this

/** Whether its constraints went unmet (c); the served worker tracks this inside its coroutine. */
val ConstraintTrackingWorker.c: Boolean
    get() = false

/** Its result future (d): i sets the result, k hands on another future; nothing waits on it here. */
val ConstraintTrackingWorker.d: WorkerResultFuture
    get() = WorkerResultFuture

object WorkerResultFuture {
    fun i(result: ListenableWorker.Result) {
    }

    fun k(future: X4.c_2) {
    }
}
