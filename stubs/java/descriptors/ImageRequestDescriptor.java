/* Stand-in for a library's internal request descriptor (not served here): a marker. */
package descriptors;

public class ImageRequestDescriptor {}
