/* Stand-in for the library-internal class serialization.internal.ImageRequestConfig (kotlinx.serialization's StructureKind under R8's names, not public): only the members this app calls. */
package serialization.internal;

public class ImageRequestConfig {
    /** The kind of an object element. */
    public static final ImageRequestConfig defaultConfig = new ImageRequestConfig();
}
