/* Stand-in for Firebase Installations' internal InstallationTokenResult (W5.e_2, not served here): only the members this app calls. */
package W5;

public class e_2 {
}
