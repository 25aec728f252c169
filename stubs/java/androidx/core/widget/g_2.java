/* Stand-in for an internal interface androidx.core.widget.g_2 (not public; the app's class implements none of its members). */
package androidx.core.widget;

public interface g_2 {
}
