/* Stand-in for Google datatransport's TransportContext, named here app.transport.EventTarget (app.transport.EventTarget, not served here): only the members this app calls. */
package app.transport;

public class EventTarget {
    public String backendName;
}
