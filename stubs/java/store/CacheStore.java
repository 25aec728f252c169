/* Stand-in for SoLoader's internal library-loader delegate (not served under this name): loads a native library by name. */
package store;

public interface CacheStore {
    boolean loadLibrary(String library);
}
