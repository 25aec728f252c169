/* Stand-in for Firebase platform-info's DefaultUserAgentPublisher (under the name this app gives it; the library is not served here): only the members this app calls. */
package app.version;

import java.util.Set;

/** Publishes the user agent made from the registered library versions. */
public class VersionPublisher {
    public VersionPublisher(Set<VersionInfo> versions, VersionRegistry registry) {
    }
}
