/* Stand-in for Fresco's EncodedImage, named here images.ImageData (images.ImageData, not served here): only the members this app calls. */
package images;

public class ImageData {
    private final Object bytes;

    /** Wraps the bytes reference (a references.ResourceReference). */
    public ImageData(Object bytes) {
        this.bytes = bytes;
    }

    public void close() {
    }
}
