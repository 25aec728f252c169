/* Stand-in for Firebase datatransport's event encoder (under the name this app gives it; the library is not served here): only the members this app calls. */
package app.encoding;

import java.io.IOException;
import java.io.OutputStream;

/** The encoder of transport payloads; no transport exists here, so it writes nothing. */
public final class Encoders {
    public static final Encoder encoder = new Encoder() {
        @Override
        public void encode(Object value, OutputStream out) throws IOException {
        }
    };

    private Encoders() {
    }

    public interface Encoder {
        void encode(Object value, OutputStream out) throws IOException;
    }
}
