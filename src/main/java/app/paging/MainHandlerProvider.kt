/*
 * Each invoke creates a new Handler on the main looper, and INSTANCE is a shared zero-arity
 * provider.
 */
package app.paging

import kotlin.jvm.internal.Lambda

class MainHandlerProvider(arity: Int) : Lambda<android.os.Handler>(arity), Function0<android.os.Handler> {
    override fun invoke(): android.os.Handler {
        return android.os.Handler(android.os.Looper.getMainLooper())
    }

    companion object {
        @JvmField
        val INSTANCE = MainHandlerProvider(0)
    }
}
