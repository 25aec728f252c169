/* Stand-in for Fresco's ImageRequestBuilder under the name this app gives it (its caches-disabled mask is not public): hands on to the served ImageRequestBuilder. */
package pipeline;

import android.net.Uri;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public final class PipelineRequestBuilder {
    private final Uri source;
    /** The caches to skip, as ImageRequest.CachesLocationsMasks bits (15 = memory, 48 = disk). */
    public int flags;

    private PipelineRequestBuilder(Uri source) {
        this.source = source;
    }

    public static PipelineRequestBuilder fromSource(Uri source) {
        return new PipelineRequestBuilder(source);
    }

    public ImageRequest build() {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(source);
        if ((flags & 15) != 0) builder.disableMemoryCache();
        if ((flags & 48) != 0) builder.disableDiskCache();
        return builder.build();
    }
}
