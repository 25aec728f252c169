/* Stand-in for Okio's Buffer as the app's copy names it (filepath.PathBuffer): text waiting to be parsed as a path. */
package filepath;

public class PathBuffer {
    private final StringBuilder text = new StringBuilder();

    public PathBuffer writeText(String s) {
        text.append(s);
        return this;
    }

    public String readText() {
        return text.toString();
    }
}
