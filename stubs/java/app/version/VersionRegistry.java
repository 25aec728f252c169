/* Stand-in for Firebase platform-info's GlobalLibraryVersionRegistrar (under the name this app gives it; the library is not served here): only the members this app calls. */
package app.version;

/** The process-wide registry of library versions, made once. */
public class VersionRegistry {
    public static VersionRegistry instance;

    public VersionRegistry(int unused) {
    }
}
