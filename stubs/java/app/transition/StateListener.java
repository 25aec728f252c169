/* Stand-in for AndroidX Transition's internal TransitionListener form (under the name this app gives it; not public in the served library): only the members this app calls. */
package app.transition;

public interface StateListener {
    void onStart(StateSource source);

    void onEnd(StateSource source);

    void onCancel(StateSource source);

    void onPause();

    void onResume();
}
