/* Stand-in for Firebase Installations' internal result holder (W5.h_2, not served here): only the members this app calls. */
package W5;

public class h_2 {
}
