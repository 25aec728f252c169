/* Stand-in for an internal options builder placed at androidx.work.r_2 (ML Kit selfie segmenter options builder, not served): only the members this app calls. */
package androidx.work;

public class r_2 {
    /** Detector mode. */
    public int b;

    public r_2() {
    }
}
