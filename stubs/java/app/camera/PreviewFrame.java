/* Stand-in for a camera library's internal preview frame (under the name this app gives it; not served here): the app calls no members. */
package app.camera;

public class PreviewFrame {
}
