/* Stand-in for Google datatransport's EventInternal, named here app.transport.TransportEvent (app.transport.TransportEvent, not served here): only the members this app calls. */
package app.transport;

public class TransportEvent {
}
