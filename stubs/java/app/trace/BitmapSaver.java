/* Stand-in for Fresco's internal systrace section marker (R8 merged it into a class the app's copies name app.trace.BitmapSaver; not public): tracing is off, so marks do nothing. */
package app.trace;

public final class BitmapSaver {
    private BitmapSaver() {}

    public static void mark() {}
}
