/* Stand-in for a library-internal holder of a current value (under the name this app gives it; not served here): only the members this app uses. */
package app.concurrent;

public class ResultHolder<T> {
    public T currentValue;
}
