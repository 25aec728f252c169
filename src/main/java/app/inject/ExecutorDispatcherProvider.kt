/*
 * Turns one of four qualified Executor bindings in a dependency container into a coroutine
 * dispatcher, wrapping it with CoroutineLauncher.asDispatcher. An integer index fixed at
 * construction picks the binding. The companion holds one shared instance per executor kind for
 * registration.
 */
package app.inject

import components.ComponentFactory
import components.QualifiedType
import container.ComponentContainer
import coroutines.CoroutineLauncher
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.LightweightQualifier
import qualifiers.UiThreadQualifier
import java.util.concurrent.Executor

/**
 * Provides a coroutine dispatcher backed by the [Executor] bound under the
 * qualifier selected by [qualifierIndex].
 */
class ExecutorDispatcherProvider(
    private val qualifierIndex: Int,
) : ComponentFactory {

    /**
     * Index 0 picks the blocking executor, 1 the background one and 2 the lightweight one. Every
     * other value, including 3 and negatives, falls to the UI-thread executor. The cast throws
     * ClassCastException if the bound object is not an Executor.
     */
    override fun provide(container: ComponentContainer): Any =
        when (qualifierIndex) {
            0 -> CoroutineLauncher.asDispatcher(
                container.get(QualifiedType(BlockingQualifier::class.java, Executor::class.java)) as Executor
            )

            1 -> CoroutineLauncher.asDispatcher(
                container.get(QualifiedType(BackgroundQualifier::class.java, Executor::class.java)) as Executor
            )

            2 -> CoroutineLauncher.asDispatcher(
                container.get(QualifiedType(LightweightQualifier::class.java, Executor::class.java)) as Executor
            )

            else -> CoroutineLauncher.asDispatcher(
                container.get(QualifiedType(UiThreadQualifier::class.java, Executor::class.java)) as Executor
            )
        }

    /**
     * The declaration order differs from the index order: LIGHTWEIGHT is 2 and BACKGROUND is 1, so
     * go by the number passed, not the position.
     */
    companion object {
        @JvmField
        val BLOCKING = ExecutorDispatcherProvider(0)

        @JvmField
        val LIGHTWEIGHT = ExecutorDispatcherProvider(2)

        @JvmField
        val BACKGROUND = ExecutorDispatcherProvider(1)

        @JvmField
        val UI_THREAD = ExecutorDispatcherProvider(3)
    }
}
