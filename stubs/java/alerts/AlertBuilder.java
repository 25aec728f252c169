/* Stand-in for Unity Ads' SCAR signals group listener (an internal of an ad SDK that is not served here; R8 named it alerts.AlertBuilder): only the member the app's signal code calls. */
package alerts;

/** Told when one signal query is done. */
public class AlertBuilder {
    public void complete() {
    }
}
