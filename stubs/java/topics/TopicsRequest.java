/* Stand-in for the privacy-sandbox GetTopicsRequest (androidx.privacysandbox.ads, not served here): the SDK name and the record-observation flag. */
package topics;

public class TopicsRequest {
    public final String adsSdkName;
    public final boolean shouldRecordObservation;

    public TopicsRequest(String adsSdkName, boolean shouldRecordObservation) {
        this.adsSdkName = adsSdkName;
        this.shouldRecordObservation = shouldRecordObservation;
    }
}
