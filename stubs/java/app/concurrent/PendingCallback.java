/* Stand-in for a library-internal pending listener call (under the name this app gives it; not served here): only the members this app uses. */
package app.concurrent;

/** A listener waiting for a value: value is what it is given, notifyListener delivers it. */
public class PendingCallback<T> {
    public T value;
    public Object listener;

    public void notifyListener(Object listener, T value) {
    }
}
