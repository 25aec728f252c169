/* Stand-in for a library-internal scope that is closed after its work (under the name this app gives it; not served here): only the members this app calls. */
package app.concurrent;

public interface ScopedRunner {
    void finish();
}
