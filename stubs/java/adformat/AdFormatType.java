/* Stand-in for Unity Ads' SCAR ad-format enum (an internal of an ad SDK that is not served here; R8 named it adformat.AdFormatType): only what the app's signal code uses. */
package adformat;

/** Declaration order matters to GmaSignalProvider: interstitial, rewarded, then banner. */
public enum AdFormatType {
    INTERSTITIAL, REWARDED, BANNER
}
