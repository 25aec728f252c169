/* Stand-in for Glide's internal TranscoderRegistry.Entry (not public): a transcoder with the classes it converts between. */
package transcode;

public class TranscoderEntry<Z, R> {
    public final Class<Z> fromClass;
    public final Class<R> toClass;
    public final Transcoder transcoder;

    public TranscoderEntry(Class<Z> fromClass, Class<R> toClass, Transcoder transcoder) {
        this.fromClass = fromClass;
        this.toClass = toClass;
        this.transcoder = transcoder;
    }
}
