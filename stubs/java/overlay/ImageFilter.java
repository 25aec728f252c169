/* Stand-in for the CropIwa library's shape mask filter (CropIwaShapeMask: applied to the cropped region), under the name this app gives it; the library is not served. */
package overlay;

import android.graphics.Bitmap;

public interface ImageFilter {
    /** Returns the cropped region with the shape applied (it may change the given bitmap). */
    Bitmap filter(Bitmap croppedRegion);
}
