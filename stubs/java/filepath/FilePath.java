/* Stand-in for Okio's Path as the app's copy names it (filepath.FilePath; Okio's internals are not public): a file-system path. */
package filepath;

public class FilePath {
    public final String path;

    public FilePath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
