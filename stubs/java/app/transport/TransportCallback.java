/* Stand-in for Firebase datatransport's TransportScheduleCallback (under the name this app gives it; the library is not served here): only the members this app calls. */
package app.transport;

/** Told when an event could not be scheduled. */
public interface TransportCallback {
    void onError(Exception e);
}
