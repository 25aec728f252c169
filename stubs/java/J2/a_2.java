/* Stand-in for the internal class J2.a_2 (Firebase Crashlytics' clock under R8's names, not public): only the members this app's copies use. */
package J2;

public class a_2 {}
