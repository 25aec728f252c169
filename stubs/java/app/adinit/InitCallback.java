/* Stand-in for Vungle SDK's InitializationListener, named here app.adinit.InitCallback (app.adinit.InitCallback, not served here): only the members this app calls. */
package app.adinit;

public interface InitCallback {
}
