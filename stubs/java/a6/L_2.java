/* Stand-in for Firebase Sessions' internal SessionEvent (a6.L_2, not served here): only the members this app calls. */
package a6;

public class L_2 {
}
