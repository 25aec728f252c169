/* Stand-in for Google datatransport's TransportBackend (decorate), named here app.backend.DecoratingBackend (app.backend.DecoratingBackend, not served here): only the members this app calls. */
package app.backend;

public interface DecoratingBackend {
    /** The event with the backend's extra fields. */
    Object decorate(Object event);
}
