/* Stand-in for Glide's internal AssetUriLoader.AssetFetcherFactory (not public): a data fetcher for an asset path. */
package loaders;

import android.content.res.AssetManager;
import com.bumptech.glide.load.data.DataFetcher;

public interface AssetFetcherFactory {
    DataFetcher<?> buildAssetFetcher(AssetManager assetManager, String assetPath);
}
