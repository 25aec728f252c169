/* Stand-in for Vungle SDK's internal asset-download listener, named here app.assets.AssetCallback (app.assets.AssetCallback, not served here): only the members this app calls. */
package app.assets;

public interface AssetCallback {
}
