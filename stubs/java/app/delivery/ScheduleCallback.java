/* Stand-in for Google datatransport's TransportScheduleCallback, named here app.delivery.ScheduleCallback (app.delivery.ScheduleCallback, not served here): only the members this app calls. */
package app.delivery;

public interface ScheduleCallback {
    /** Called with null on success, or the failure. */
    void onScheduled(Exception error);
}
