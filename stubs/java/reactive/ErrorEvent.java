/* Stand-in for RxJava's Notification as built from its internal value (the constructor is not public): holds the notification value. */
package reactive;

public final class ErrorEvent {
    public final Object value;

    public ErrorEvent(Object value) {
        this.value = value;
    }
}
