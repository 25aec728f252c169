/* Stand-in for RxJava's internal NotificationLite error holder (not public): wraps a throwable. */
package errors;

public final class ThrowableWrapper {
    public final Throwable e;

    public ThrowableWrapper(Throwable e) {
        this.e = e;
    }
}
