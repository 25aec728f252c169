/* Stand-in for Glide's internal video-decoder media initializer (not public): points a MediaExtractor or MediaMetadataRetriever at a source. */
package media;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

public interface ImageDataSource {
    void setDataSource(MediaExtractor extractor, Object source) throws java.io.IOException;

    void setRetrieverSource(MediaMetadataRetriever retriever, Object source);
}
