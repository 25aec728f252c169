/* Stand-in for Firebase datatransport's event payload (under the name this app gives it; the library is not served here): the app calls no members. */
package app.model;

public class Payload {
}
