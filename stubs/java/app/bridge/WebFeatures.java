/* Stand-in for androidx.webkit's internal WebViewFeatureInternal (not public): the feature flags the app's copy checks; there is no WebView provider here, so none is supported. */
package app.bridge;

public final class WebFeatures {
    public static final Feature messagePayload = new Feature();

    private WebFeatures() {}

    public static final class Feature {
        public boolean isSupported() {
            return false;
        }
    }
}
