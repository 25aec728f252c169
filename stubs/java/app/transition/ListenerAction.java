/* Stand-in for AndroidX Transition's internal TransitionNotification (under the name this app gives it; not public in the served library): only the members this app calls. */
package app.transition;

/** Sends one transition event to a listener. */
public interface ListenerAction {
    void dispatch(StateListener listener, StateSource source);
}
