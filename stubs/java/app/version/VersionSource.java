/* Stand-in for a Firebase platform-info component interface (under the name this app gives it; the library is not served here): the app calls no members. */
package app.version;

public interface VersionSource {
}
