/* Stand-in for Google datatransport's internal Transformer (S3.f_2, not served here): only the members this app calls. */
package S3;

public interface f_2 {
    Object apply(Object value);
}
