/* Stand-in for an ad SDK's signals-collection listener (under the name this app gives it; the SDK is not served here): only the members this app calls. */
package app.ads;

public interface SignalsCallback {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
