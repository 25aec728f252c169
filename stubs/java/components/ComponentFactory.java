/* Stand-in for Firebase Components' ComponentFactory (firebase-components is not served here): makes a component from a container. */
package components;

import container.ComponentContainer;

public interface ComponentFactory {
    Object provide(ComponentContainer container);
}
