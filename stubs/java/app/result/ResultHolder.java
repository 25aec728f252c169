/* Stand-in for a Firebase internal result holder that a SuccessContinuation receives (under the name this app gives it; the library is not served here): the app calls no members. */
package app.result;

public class ResultHolder {
}
