/* Stand-in for an image library's internal bitmap consumer (not served here): receives a bitmap. */
package imaging;

import android.graphics.Bitmap;

public interface BitmapConsumer {
    void onResult(Bitmap bitmap);
}
