/* Stand-in for SoLoader's internal system-load fallback (R8 merged it into a class the app's copy names bitmaps.BitmapSaver; not public): loads through System.loadLibrary. */
package bitmaps;

public final class BitmapSaver {
    private BitmapSaver() {}

    public static boolean loadLibrary(String library) {
        System.loadLibrary(library);
        return true;
    }
}
