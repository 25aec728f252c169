/* Stand-in for Firebase platform-info's LibraryVersion (under the name this app gives it; the library is not served here): the app calls no members. */
package app.version;

public class VersionInfo {
}
