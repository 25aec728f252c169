/* Stand-in for Firebase Crashlytics' internal UserMetadata, named here app.crashmeta.SessionMetadata (app.crashmeta.SessionMetadata, not served here): only the members this app calls. */
package app.crashmeta;

import java.util.concurrent.atomic.AtomicMarkableReference;


public class SessionMetadata {
    /** The user id and whether it changed. */
    public final AtomicMarkableReference<String> userIdRef = new AtomicMarkableReference<>(null, false);
    /** The metadata file store (an app.installation.MetadataFileStore). */
    public Object store;
}
