/* Stand-in for a dependency-injection library's internal instance provider (not served here): gives an instance. */
package inject;

public interface InstanceProvider {
    Object get();
}
