/*
 * Static pass-throughs to Android calls, each returning or forwarding what the platform call
 * gives. None checks the SDK version itself, so each caller must do that before calling.
 */
package app.compat

import android.app.Activity
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.result.ActivityResult

/**
 * Thin wrappers around platform APIs that are not available on every version.
 */
object ApiCompat {

    // =========================================================================
    // Bundle
    // =========================================================================

    @JvmStatic
    fun getParcelableResult(bundle: Bundle, key: String): Any? {
        // Uses the typed getParcelable overload, which exists from API 33 and returns null when
        // the key is absent.
        return bundle.getParcelable(key, ActivityResult::class.java)
    }

    // =========================================================================
    // AccessibilityNodeInfo
    // =========================================================================

    @JvmStatic
    fun getNodeUniqueId(node: AccessibilityNodeInfo): String? {
        // May be null when no unique ID has been set on the node.
        return node.uniqueId
    }

    @JvmStatic
    fun isNodeTextSelectable(node: AccessibilityNodeInfo): Boolean {
        return node.isTextSelectable
    }

    // =========================================================================
    // Back dispatcher
    // =========================================================================

    @JvmStatic
    fun getBackDispatcher(activity: Activity): OnBackInvokedDispatcher {
        return activity.onBackInvokedDispatcher
    }

    /**
     * Both arguments are typed Any and cast inside, so objects that are not a dispatcher and a
     * back callback throw ClassCastException. Registration uses the default priority.
     */
    @JvmStatic
    fun registerBackCallback(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback as OnBackInvokedCallback
        )
    }

    @JvmStatic
    fun unregisterBackCallback(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(
            callback as OnBackInvokedCallback
        )
    }
}
