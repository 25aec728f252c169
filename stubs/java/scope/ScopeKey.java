/* Stand-in for a dependency-injection library's internal scope key (not served here). */
package scope;

public class ScopeKey {
}
