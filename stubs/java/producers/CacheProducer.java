/* Stand-in for Fresco's internal BufferedDiskCache, named here producers.CacheProducer (producers.CacheProducer, not served here): only the members this app calls. */
package producers;

import cachekeys.ImageKey;
import images.ImageData;


import java.util.HashMap;
import java.util.Map;

public class CacheProducer {
    /** Images written but not yet on disk. */
    public final StagingArea stagingArea = new StagingArea();

    public static class StagingArea {
        private final Map<String, ImageData> images = new HashMap<>();

        public ImageData get(ImageKey key) {
            return images.get(key.key);
        }
    }

    /** The cached bytes for key, or null; the stand-in has no disk cache. */
    public Object readFromDiskCache(ImageKey key) {
        return null;
    }
}
