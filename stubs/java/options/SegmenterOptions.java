/* Stand-in for ML Kit's selfie segmenter options (SelfieSegmenterOptions; ML Kit is not served here): only the members this app calls. */
package options;

import androidx.work.r_2;

public class SegmenterOptions {
    /** The builder it was made from (its b is the detector mode). */
    public final r_2 builder;

    public SegmenterOptions(r_2 builder) {
        this.builder = builder;
    }
}
