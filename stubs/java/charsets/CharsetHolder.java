/* Stand-in for Kotlin's kotlin.text.Charsets as named here charsets.CharsetHolder (charsets.CharsetHolder, not served here): only the members this app calls. */
package charsets;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;


public class CharsetHolder {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
}
