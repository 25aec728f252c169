/* Stand-in for ML Kit's detection callable (ML Kit is not served here): runs one detection of image on detector. */
package app.visiontask;

import app.detection.ImageDetector;
import app.imaging.BitmapImage;
import java.util.concurrent.Callable;

public class DetectCallable implements Callable<Object> {
    private final ImageDetector detector;
    private final BitmapImage image;

    public DetectCallable(ImageDetector detector, BitmapImage image) {
        this.detector = detector;
        this.image = image;
    }

    @Override
    public Object call() {
        return detector.detect(image);
    }
}
