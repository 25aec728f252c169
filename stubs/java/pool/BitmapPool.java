/* Stand-in for an image library's internal bitmap pool (not served under this name): allocate, release and clear bitmaps. */
package pool;

import android.graphics.Bitmap;

public interface BitmapPool {
    Bitmap allocate(int width, int height, Bitmap.Config config);

    Bitmap allocateUnpooled(int width, int height, Bitmap.Config config);

    void release(Bitmap bitmap);

    void clear();
}
