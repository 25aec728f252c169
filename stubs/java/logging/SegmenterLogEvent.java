/* Stand-in for an ML Kit segmentation log event (ML Kit is not served here): holds the options it reports. */
package logging;

import options.SegmenterOptions;

public class SegmenterLogEvent {
    public final SegmenterOptions options;

    public SegmenterLogEvent(SegmenterOptions options) {
        this.options = options;
    }
}
