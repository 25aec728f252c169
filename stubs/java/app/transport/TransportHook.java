/* Stand-in for Firebase datatransport's Transformer (under the name this app gives it; the library is not served here): only the members this app calls. */
package app.transport;

/** Turns an event payload into what the transport sends. */
public interface TransportHook {
    Object apply(Object value);
}
