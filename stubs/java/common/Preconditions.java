/* Stand-in for Fresco's Preconditions and Throwables as R8 merged them into one class (common.Preconditions, not served under this name): checkState and propagate. */
package common;

public final class Preconditions {
    private Preconditions() {}

    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }

    /** Rethrows an unchecked throwable as it is, anything else wrapped in a RuntimeException. */
    public static RuntimeException propagate(Throwable throwable) {
        if (throwable instanceof RuntimeException) throw (RuntimeException) throwable;
        if (throwable instanceof Error) throw (Error) throwable;
        throw new RuntimeException(throwable);
    }
}
