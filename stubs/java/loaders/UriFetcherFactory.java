/* Stand-in for Glide's internal UriLoader.LocalUriFetcherFactory (not public): a data fetcher for a uri. */
package loaders;

import android.net.Uri;
import com.bumptech.glide.load.data.DataFetcher;

public interface UriFetcherFactory {
    DataFetcher<?> buildUriFetcher(Uri uri);
}
