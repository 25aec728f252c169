/* Stand-in for Firebase Crashlytics' internal MetaDataStore, named here app.installation.MetadataFileStore (app.installation.MetadataFileStore, not served here): only the members this app calls. */
package app.installation;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;


public class MetadataFileStore {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /** Where the session files live. */
    public final Files files = new Files();

    public static class Files {
        private final File dir = new File(System.getProperty("java.io.tmpdir"), "crashlytics");

        public File getSessionFile(String sessionId, String name) {
            File session = new File(dir, String.valueOf(sessionId));
            session.mkdirs();
            return new File(session, name);
        }
    }

    public void writeKeys(String sessionId, Map<String, String> keys, boolean internal) {
    }

    public void writeRollouts(String sessionId, List<?> rollouts) {
    }
}
