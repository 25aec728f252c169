/* Stand-in for the video-trimmer library's timeline view (not served here): shows a strip of frames of the
   video given to setVideo, read with Android's MediaMetadataRetriever off the main thread. */
package videotrimmer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class TimeLineView extends View {
    private static final int FRAMES = 8;
    private final List<Bitmap> frames = new ArrayList<>();

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reads FRAMES frames spread over the video; frames that can't be read are left out. */
    public void setVideo(Uri uri) {
        Context context = getContext();
        new Thread(() -> {
            List<Bitmap> read = new ArrayList<>();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, uri);
                String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long durationUs = length == null ? 0 : Long.parseLong(length) * 1000;
                for (int i = 0; i < FRAMES; i++) {
                    Bitmap frame = retriever.getFrameAtTime(durationUs * i / FRAMES);
                    if (frame != null) read.add(frame);
                }
            } catch (RuntimeException e) {
                android.util.Log.w("TimeLineView", "no frames: " + e);
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            post(() -> {
                frames.clear();
                frames.addAll(read);
                invalidate();
            });
        }, "timeline").start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frames.isEmpty()) return;
        int w = getWidth() / frames.size();
        for (int i = 0; i < frames.size(); i++) {
            canvas.drawBitmap(frames.get(i), null, new Rect(i * w, 0, (i + 1) * w, getHeight()), null);
        }
    }
}
