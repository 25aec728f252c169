/* Stand-in for ML Kit's input image (InputImage.fromBitmap; ML Kit is not served here): only the members this app calls. */
package app.imaging;

import android.graphics.Bitmap;

public class BitmapImage {
    private final Bitmap bitmap;

    public BitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
