/*
 * A one-argument callback whose index picks the action. Index 0 fans load states out to a holder's
 * listeners, either directly or through the main thread. The other indexes resume a continuation,
 * cancel a signal, call b on a Z8.h_2, map a throwable onto m.a, hand an event to the executor
 * from b0.c_2.d, or pass an error to store.h and close store.j's value.
 */
package app.paging

import android.os.CancellationSignal
import android.os.Handler
import app.runnables.ValueRunnable
import i0.P_2
import i0.X_2
import i0.a0_2
import kotlin.jvm.internal.Lambda
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import r8.u_2

class StateCallback(
    val owner: Any?,
    val index: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val loadState = p1 as CombinedLoadStates
                val holder = owner as LoadStateHolder
                if (!(holder.flow.value as Boolean)) {
                    // Runs the listeners on the caller's thread; the copy-on-write list lets them
                    // add or remove listeners during the loop without a
                    // ConcurrentModificationException.
                    for (listener in holder.listeners as CopyOnWriteArrayList<(CombinedLoadStates) -> Unit>) {
                        listener.invoke(loadState)
                    }
                } else {
                    // Hand the latest state to the main thread, replacing one still pending
                    val handler = (holder.mainHandler as Lazy<Handler>).value
                    val runnable = holder.listenerRunnable as ValueRunnable
                    handler.removeCallbacks(runnable)
                    (runnable.value as AtomicReference<Any?>).set(loadState)
                    handler.post(runnable)
                }
            }
            1 -> (owner as kotlinx.coroutines.CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
            2 -> (owner as CancellationSignal).cancel()
            3 -> (owner as Z8.h_2).b()
            4 -> {
                val m = owner as androidx.work.m_2
                val e = p1 as Throwable?
                if (e == null) {
                    // A null throwable requires m.a to be done already, and otherwise an
                    // IllegalArgumentException is thrown.
                    require(m.a.isDone)
                } else if (e is CancellationException) {
                    m.a.cancel(true)
                } else {
                    // Passes the cause when there is one, and otherwise the throwable itself.
                    m.a.j(e.cause ?: e)
                }
                Unit
            }

            5 -> {
                val event = p1 as V.c_2
                val executorOwner = owner as b0.c_2
                executorOwner.d().execute(b0.a_2(executorOwner, event, 0))
            }
            else -> {
                val e = p1 as Throwable?
                val store = owner as P_2
                if (e != null) {
                    store.h.g(a0_2(e))
                }
                val scopeRef = store.j
                // An identity comparison: the value is closed only when scopeRef.b is not the
                // u_2.a object.
                if (scopeRef.b !== u_2.a) {
                    (scopeRef.value as X_2).close()
                }
                Unit
            }
        }
    }
}
