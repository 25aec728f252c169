package helpers

import android.view.View
import androidx.viewbinding.ViewBindings
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import java.lang.reflect.InvocationHandler

/**
 * The lookups the hand-written view bindings use, and small helpers the code calls under the same
 * name: lazy values, a block run at once, and a webkit boundary proxy.
 */
object ViewBindingHelper {
    /** The first view below rootView (not rootView itself) with this id, or null. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? = findChildViewById(id, rootView)

    @JvmStatic
    fun findRequiredView(id: Int, rootView: View): View? = findChildViewById(id, rootView)

    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun execute(block: () -> Unit) = block()

    /** An object of the given boundary interface whose calls go to handler. */
    @JvmStatic
    fun proxyFor(boundaryInterface: Class<*>, handler: InvocationHandler?): Any? =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(boundaryInterface, handler)
}
