/* Stand-in for Firebase Components' ComponentContainer (under the name this app gives it; the library is not served here): only the members this app calls. */
package app.container;

import java.util.Set;

/** Gives the components registered for a type. */
public interface ComponentContainer {
    <T> Set<T> setOf(Class<T> type);
}
