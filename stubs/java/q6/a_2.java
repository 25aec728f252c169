/* Stand-in for ML Kit's segmentation mask (SegmentationMask, placed at q6.a_2; ML Kit is not served here): only the members this app calls. */
package q6;

import java.nio.ByteBuffer;

public class a_2 {
    /** One float per pixel, row by row: the confidence (0..1) that the pixel is foreground. */
    public final ByteBuffer a;
    /** Mask width. */
    public final int b;
    /** Mask height. */
    public final int c;

    public a_2(ByteBuffer buffer, int width, int height) {
        this.a = buffer;
        this.b = width;
        this.c = height;
    }
}
