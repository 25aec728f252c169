/* Stand-in for Google datatransport's internal DefaultScheduler persist lambda, named here app.callbacks2.DispatchTask (app.callbacks2.DispatchTask, not served here): only the members this app calls. */
package app.callbacks2;

public class DispatchTask {
    public DispatchTask(Object scheduler, Object transportContext, Object event, int kind) {
    }
}
