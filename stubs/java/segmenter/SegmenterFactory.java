/* Stand-in for ML Kit's segmenter factory (ML Kit is not served here): makes the task that computes masks. */
package segmenter;

import options.SegmenterOptions;

public class SegmenterFactory {
    public Object get(SegmenterOptions options) {
        return new SegmenterTask(options);
    }
}
