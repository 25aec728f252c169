/* Stand-in for a library's internal sized entry (not served here): how much room it takes. */
package feature;

public class FeatureSupport {
    public int size() {
        return 0;
    }
}
