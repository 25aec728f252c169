/* Stand-in for the library-internal class app.buffer.ImageRequestParams (kotlinx.serialization internals under R8's names, not public): only the members this app calls. */
package app.buffer;

public class ImageRequestParams {
    /** The element names, one per request. */
    public String[] names = new String[0];
}
