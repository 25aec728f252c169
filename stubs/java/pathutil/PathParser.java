/* Stand-in for Okio's internal path parsing (okio.internal -Path.toPath, not public): a path from buffered text, optionally with "." and empty segments removed. */
package pathutil;

import filepath.FilePath;
import filepath.PathBuffer;

public final class PathParser {
    private PathParser() {
    }

    public static FilePath parse(PathBuffer buffer, boolean normalize) {
        String text = buffer.readText();
        if (normalize) {
            text = text.replaceAll("/(\\./)+", "/").replaceAll("/{2,}", "/");
        }
        return new FilePath(text);
    }
}
