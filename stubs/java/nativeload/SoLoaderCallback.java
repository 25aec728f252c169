/* Stand-in for SoLoader's internal recovery hook (not public under this name): told that a library failed to link, may wait for the given sources; answers whether to retry. */
package nativeload;

import com.facebook.soloader.SoSource;

public interface SoLoaderCallback {
    boolean waitForSoSources(UnsatisfiedLinkError e, SoSource[] soSources);
}
