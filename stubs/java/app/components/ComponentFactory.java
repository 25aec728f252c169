/* Stand-in for Firebase Components' ComponentFactory (under the name this app gives it; the library is not served here): only the members this app calls. */
package app.components;

import app.container.ComponentContainer;

/** Builds one component from the container's other components. */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
