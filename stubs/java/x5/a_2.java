/* Stand-in for the internal class x5.a_2 (Firebase Crashlytics' settings under R8's names, not public): only the members this app's copies use. */
package x5;

public class a_2 {}
