/* Stand-in for Firebase Cloud Messaging's internal notification holder (R5.t_2, not served here): only the member this app uses. */
package R5;

/** The parsed notification of a RemoteMessage; a is its body text. */
public class t_2 {
    public String a;

    public t_2() {
    }
}
