/* Stand-in for Firebase encoders' internal JsonValueObjectEncoderContext (E5.e_2, not served here): only the members this app calls. */
package E5;

import java.io.Writer;


public class e_2 {
    /** The writer the JSON goes to. */
    public final Writer b;

    public e_2(Writer writer, Object objectEncoders, Object valueEncoders, Object fallbackEncoder, Object ignoreNullValues) {
        b = writer;
    }

    /** Writes value as JSON. */
    public e_2 a(Object value) {
        try {
            b.write(String.valueOf(value));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    /** Ends the document. */
    public void c() {
    }
}
