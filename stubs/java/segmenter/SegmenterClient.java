/* Stand-in for ML Kit's segmenter client (SegmenterImpl; ML Kit is not served here): a detector whose detections
   run the given task on the given executor. */
package segmenter;

import app.detection.ImageDetector;
import app.imaging.BitmapImage;
import java.util.concurrent.Executor;

public class SegmenterClient extends ImageDetector {
    private final SegmenterTask task;

    public SegmenterClient(SegmenterTask task, Executor executor) {
        super(executor);
        this.task = task;
    }

    @Override
    public Object detect(BitmapImage image) {
        return task.run(image);
    }
}
