/* Stand-in for a dependency-injection library's internal component factory (not served here): builds an instance from a registry. */
package components;

import registry.DependencyContainer;

public interface InstanceFactory {
    Object buildFromRegistry(DependencyContainer registry);
}
