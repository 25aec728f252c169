/* Stand-in for Fresco's internal static-bitmap image (CloseableStaticBitmapImpl; its bitmap reference is not public): a closeable image whose underlying bitmap reference can be read. */
package images;

import android.graphics.Bitmap;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.BaseCloseableImage;

public abstract class CloseableBitmap extends BaseCloseableImage {
    public CloseableReference<Bitmap> underlying;
}
