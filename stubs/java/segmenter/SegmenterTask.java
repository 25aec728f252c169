/* Stand-in for ML Kit's selfie segmentation model (ML Kit is not served here). No model runs: the mask is computed
   from the image itself. The background is taken to be what touches the border in about the colour of the border's visible pixels (or
   is transparent): those pixels get confidence 0, all others 1. */
package segmenter;

import android.graphics.Bitmap;
import android.graphics.Color;
import app.imaging.BitmapImage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import options.SegmenterOptions;
import q6.a_2;

public class SegmenterTask {
    public final SegmenterOptions options;

    public SegmenterTask(SegmenterOptions options) {
        this.options = options;
    }

    /** The foreground mask of image, at its size. */
    public a_2 run(BitmapImage image) {
        Bitmap bitmap = image.getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);

        // The mean colour of the border's visible pixels (a transparent edge, such as the crop view
        // leaves, counts as background anyway), and how far they stray from it.
        long r = 0, g = 0, b = 0;
        int n = 0;
        for (int i = 0; i < px.length; i++) {
            if (onBorder(i, w, h) && Color.alpha(px[i]) >= 128) {
                r += Color.red(px[i]);
                g += Color.green(px[i]);
                b += Color.blue(px[i]);
                n++;
            }
        }
        n = Math.max(n, 1);
        int mr = (int) (r / n), mg = (int) (g / n), mb = (int) (b / n);
        double spread = 0;
        for (int i = 0; i < px.length; i++) {
            if (onBorder(i, w, h) && Color.alpha(px[i]) >= 128) spread += distance(px[i], mr, mg, mb);
        }
        double limit = Math.max(32, Math.min(120, 3 * spread / n + 24));

        // Flood the background in from the border.
        boolean[] background = new boolean[px.length];
        int[] queue = new int[px.length];
        int head = 0, tail = 0;
        for (int i = 0; i < px.length; i++) {
            if (onBorder(i, w, h) && isBackground(px[i], mr, mg, mb, limit)) {
                background[i] = true;
                queue[tail++] = i;
            }
        }
        while (head < tail) {
            int i = queue[head++];
            int x = i % w, y = i / w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int j : next) {
                if (j >= 0 && !background[j] && isBackground(px[j], mr, mg, mb, limit)) {
                    background[j] = true;
                    queue[tail++] = j;
                }
            }
        }

        ByteBuffer mask = ByteBuffer.allocateDirect(px.length * 4).order(ByteOrder.nativeOrder());
        for (boolean bg : background) mask.putFloat(bg ? 0f : 1f);
        mask.rewind();
        return new a_2(mask, w, h);
    }

    private static boolean onBorder(int i, int w, int h) {
        int x = i % w, y = i / w;
        return x == 0 || y == 0 || x == w - 1 || y == h - 1;
    }

    private static boolean isBackground(int color, int r, int g, int b, double limit) {
        return Color.alpha(color) < 128 || distance(color, r, g, b) < limit;
    }

    private static double distance(int color, int r, int g, int b) {
        int dr = Color.red(color) - r, dg = Color.green(color) - g, db = Color.blue(color) - b;
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }
}
