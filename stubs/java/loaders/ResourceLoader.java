/* Stand-in for Glide's internal asset and resource model loaders (not public under this name): keeps what it loads from. */
package loaders;

import android.content.res.AssetManager;
import android.content.res.Resources;

public class ResourceLoader implements Loader {
    public final Object source;
    public final Object factory;

    public ResourceLoader(int kind, AssetManager assetManager, Object factory) {
        this.source = assetManager;
        this.factory = factory;
    }

    public ResourceLoader(Resources resources, ResourceOpener opener) {
        this.source = resources;
        this.factory = opener;
    }
}
