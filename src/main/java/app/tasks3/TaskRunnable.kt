/*
 * Packs many small jobs into one Runnable: the kind chosen at construction selects what run does,
 * and target and argument carry that job's inputs. Kind 2 is a sequential executor's worker:
 * drainQueue claims the executor under its queue lock, runs queued tasks one at a time outside the
 * lock and sets it idle when the queue empties. Other kinds complete Task sources, release shared
 * handles, forward surfaces and frames to a preview thread, re-post swipe settling each frame or
 * deliver collected signals. toString describes kind 2 workers by their running task or state.
 */
package app.tasks3

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.SurfaceHolder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.binding.ActivityBinding
import app.concurrent.PendingCallback
import app.concurrent.ResultHolder
import app.concurrent.ScopedRunner
import app.ml.SegmentationModelHandle
import app.sticker.NativeAdViewHolder
import app.tasks.PendingTask
import app.ui2.AlertDialogBuilder
import app.ads.SignalsCallback
import app.camera.PreviewFrame
import app.camera.PreviewHandler
import app.concurrent.OnceRunner
import data.descriptor.FieldDescriptorBuilder
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_common.zzrr
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzoa
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.behavior.SwipeDismissBehavior
import org.json.JSONObject
import java.lang.ref.ReferenceQueue
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level

class TaskRunnable : Runnable {
    /**
     * Fixed at construction; selects the branch in run and toString.
     */
    val kind: Int
    /**
     * Per-kind input; in kind 2 it holds the task currently running, which toString reports.
     */
    var argument: Any? = null
    val target: Any?
    private var dismiss = false

    /**
     * General form: the caller supplies kind along with target and argument.
     */
    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Sets the same three fields as the first constructor, in a different parameter order.
     */
    constructor(argument: Any?, flag: Boolean, target: Any?, kind: Int) {
        this.kind = kind
        this.argument = argument
        this.target = target
    }

    /**
     * Builds the kind 2 worker; argument starts null, which toString reads as not running a task.
     */
    constructor(target: k5.j_2) {
        this.kind = 2
        this.target = target
    }

    /**
     * kind 8 re-posts itself on callback for each animation frame, and reports a dismissal when
     * flag is set and settling ends.
     */
    constructor(target: SwipeDismissBehavior<*>, callback: View, flag: Boolean) {
        this.kind = 8
        this.target = target
        this.argument = callback
        this.dismiss = flag
    }

    /**
     * Only the first pass claims the executor: it returns if another worker holds state 4, else
     * increments d and sets 4; later passes just poll. Each task runs outside the lock so others
     * can queue meanwhile.
     */
    fun drainQueue() {
        var claimed = false
        var interrupted = false
        try {
            while (true) {
                val executor = target as k5.j_2
                synchronized(executor.b) {
                    if (!claimed) {
                        // state 4: a worker is already running the queue
                        if (executor.c == 4) {
                            return
                        }
                        executor.d += 1L
                        executor.c = 4
                        claimed = true
                    }
                    // Polling and the switch to idle share one locked block, so code locking the
                    // same queue never sees an empty queue still marked running.
                    argument = executor.b.poll() as Runnable?
                    if (argument == null) {
                        // state 1: idle
                        executor.c = 1
                        return
                    }
                }

                // Thread.interrupted clears the flag so one task's interrupt does not reach the
                // next; the flags are ORed and restored in the outer finally.
                interrupted = interrupted or Thread.interrupted()
                try {
                    val runnable = argument as Runnable
                    runnable.run()
                } catch (e: RuntimeException) {
                    k5.j_2.f.log(
                        Level.SEVERE,
                        "Exception while executing runnable ${(argument as Runnable)}",
                        e
                    )
                } finally {
                    // Cleared so toString stops naming the finished task.
                    argument = null
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    override fun run() {
        when (kind) {
            // Sets the model's dismissed flag before removing it from the adapter's items.
            0 -> {
                val adapter = target as StickerListAdapter<*, *>
                val model = argument as SettingFragment
                model.dismissed = true
                adapter.items.remove(model)
            }
            // Reads the holder's current value per callback, stores it and notifies that
            // callback's listener; an empty list does nothing.
            1 -> {
                val callbacks = argument as ArrayList<PendingCallback<Any?>>
                for (callback in callbacks) {
                    val value = (target as ResultHolder<*>).currentValue
                    callback.value = value
                    callback.notifyListener(callback.listener, value)
                }
            }
            // On an Error from drainQueue the executor is forced back to idle (1) before
            // rethrowing, so a later worker can claim it instead of finding state 4 and returning.
            2 -> {
                try {
                    drainQueue()
                } catch (e: Error) {
                    val executor = target as k5.j_2
                    synchronized(executor.b) {
                        executor.c = 1
                    }
                    throw e
                }
            }
            // Blocks on the reference queue while the set is non-empty; each dequeued holder is
            // cleared only if it was still in its owners. Interrupts are swallowed and the wait
            // resumes.
            3 -> {
                val references = target as Set<Any>
                val queue = argument as ReferenceQueue<Any>
                loop@ while (references.isNotEmpty()) {
                    try {
                        val reference = queue.remove() as NativeAdViewHolder
                        if (!reference.owners.remove(reference)) continue@loop
                        reference.clear()
                    } catch (e: InterruptedException) {
                    }
                }
            }
            // Runs the callable and completes the source: a g6.a_2 failure is set unchanged, any
            // other Exception is wrapped in g6.a_2 with the internal-error message.
            4 -> {
                val callable = argument as Callable<Any?>
                val completionSource = target as TaskCompletionSource<Any?>
                val result = try {
                    callable.call()
                } catch (e: g6.a_2) {
                    completionSource.setException(e)
                    return
                } catch (e: Exception) {
                    completionSource.setException(
                        g6.a_2("Internal error has occurred when executing ML Kit tasks", e)
                    )
                    return
                }
                completionSource.setResult(result)
            }
            // Drops one reference; checkState fails if the count goes below zero. Only the release
            // reaching 0 closes and clears the detector, reports the close, marks the handle
            // closed and clears busy; with refCount 2 the first run leaves 1 and just completes
            // the source with null.
            5 -> {
                val handle = argument as SegmentationModelHandle
                val completionSource = target as TaskCompletionSource<Any?>
                val remaining = handle.refCount.decrementAndGet()
                Preconditions.checkState(remaining >= 0)
                if (remaining == 0) {
                    synchronized(handle) {
                        // The null check under the handle's lock closes and reports only once even
                        // if the detector was already cleared.
                        handle.detector?.let {
                            it.close()
                            handle.detector = null
                            handle.report(zzoa.ON_DEVICE_SEGMENTATION_CLOSE)
                        }
                        handle.closed = true
                    }
                    handle.busy.set(false)
                }
                zzrr.zza()
                completionSource.setResult(null)
            }
            // checkState fails unless runner.owner was free, so one thread owns it at a time. The
            // owner is cleared and the runner released whether target succeeds or throws; a
            // failure during that release is added as suppressed to the original.
            6 -> {
                run {
                    val runner = argument as OnceRunner
                    Preconditions.checkState(
                        (runner.owner as AtomicReference<Any?>).getAndSet(Thread.currentThread()) == null
                    )
                    val runnable = target as Runnable
                    try {
                        runnable.run()
                    } catch (e: Throwable) {
                        try {
                            (runner.owner as AtomicReference<Any?>).set(null)
                            runner.release()
                        } catch (e1: Throwable) {
                            e.addSuppressed(e1)
                        }
                        throw e
                    }
                    (runner.owner as AtomicReference<Any?>).set(null)
                    runner.release()
                }
            }
            // finish runs in finally, so the scoped runner is finished even when target throws.
            7 -> {
                val scopedRunner = argument as ScopedRunner
                try {
                    (target as Runnable).run()
                } finally {
                    scopedRunner.finish()
                }
            }
            8 -> {
                val behavior = target as SwipeDismissBehavior<*>
                val viewDragHelper = behavior.a
                // A null helper, or continueSettling returning false, ends the per-frame re-posting.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    val view = argument as View
                    // Re-posting this same instance keeps the view and dismiss flag for the next
                    // frame.
                    view.postOnAnimation(this)
                } else if (dismiss) {
                    behavior.listener?.onDismiss(argument as View)
                }
            }
            // Builds from the context's assets and passes the result to q; any Throwable, Errors
            // included, goes to p instead.
            9 -> {
                val assets = target as Context
                val callback = argument as com.android.billingclient.api.s_2
                try {
                    val bytes = ActivityBinding.create(assets.assets)
                    callback.q(bytes)
                } catch (e: Throwable) {
                    callback.p(e)
                }
            }
            // Under the lock on b, c decides whether d receives a retry Result or the argument.
            10 -> {
                val worker = target as ConstraintTrackingWorker
                synchronized(worker.b) {
                    if (worker.c) {
                        worker.d.i(androidx.work.ListenableWorker.Result.retry())
                    } else {
                        worker.d.k(argument as X4.c_2)
                    }
                }
            }
            // Completes pending.source with the callable's result; a CancellationException cancels
            // it instead and any other Exception goes to pending.fail.
            11 -> {
                val pending = argument as PendingTask
                val source = pending.source
                try {
                    val result = (target as Callable<*>).call()
                    if (!source.trySetResult(result)) {
                        // This IllegalStateException is itself an Exception, so the catch below
                        // passes it to pending.fail rather than letting it leave run.
                        throw IllegalStateException("Cannot set the result of a completed task.")
                    }
                } catch (e: CancellationException) {
                    if (!source.cancel()) {
                        // Thrown from a catch block, so unlike the one above it propagates out of
                        // run.
                        throw IllegalStateException("Cannot cancel a completed task.")
                    }
                } catch (e: Exception) {
                    pending.fail(e)
                }
            }
            // Ensures the handler is initialized, then sends the texture with message code 111 to
            // its thread; with no thread handler the texture is dropped.
            12 -> {
                val handler = target as PreviewHandler
                val texture = argument as SurfaceTexture
                PreviewHandler.ensureInitialized(handler)
                val threadHandler = PreviewHandler.handlerOf(handler)
                if (threadHandler != null) {
                    threadHandler.obtainMessage(111, texture).sendToTarget()
                }
            }
            // Same pattern as kind 12, sending the SurfaceHolder with code 110.
            13 -> {
                val handler = target as PreviewHandler
                val holder = argument as SurfaceHolder
                PreviewHandler.ensureInitialized(handler)
                val threadHandler = PreviewHandler.handlerOf(handler)
                if (threadHandler != null) {
                    threadHandler.obtainMessage(110, holder).sendToTarget()
                }
            }
            // Same pattern as kind 12, sending the preview frame with code 107.
            14 -> {
                val handler = target as PreviewHandler
                val frame = argument as PreviewFrame
                PreviewHandler.ensureInitialized(handler)
                val threadHandler = PreviewHandler.handlerOf(handler)
                if (threadHandler != null) {
                    threadHandler.obtainMessage(107, frame).sendToTarget()
                }
            }
            // Focus comes first because showSoftInput acts only on the focused view; SHOW_IMPLICIT
            // makes the request non-forced.
            15 -> {
                val editText = argument as EditText
                editText.requestFocus()
                val inputMethodManager = (target as AlertDialogBuilder).context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> {
                val descriptor = target as FieldDescriptorBuilder
                val entries = descriptor.annotations
                val callback = argument as SignalsCallback
                if (entries.size > 0) {
                    callback.onSignalsCollected(JSONObject(entries).toString())
                } else {
                    val name = descriptor.name
                    if (name == null) {
                        callback.onSignalsCollected("")
                    } else {
                        callback.onSignalsCollectionFailed(name)
                    }
                }
            }
        }
    }

    /**
     * Kind 2 shows the running task if any, otherwise the executor's state code as a label; codes
     * outside 1 to 4 print null.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> {
                val runnable = argument as Runnable?
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=$runnable}"
                }
                val state = when ((target as k5.j_2).c) {
                    1 -> "IDLE"
                    2 -> "QUEUING"
                    3 -> "QUEUED"
                    4 -> "RUNNING"
                    else -> "null"
                }
                return "SequentialExecutorWorker{state=$state}"
            }
            else -> super.toString()
        }
    }
}
