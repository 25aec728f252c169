/* Stand-in for Glide's UnitTranscoder as the app's copies name it (not under this name in the served library): the shared no-conversion transcoder. */
package transcode;

public final class UnitTranscoder implements Transcoder {
    public static final UnitTranscoder instance = new UnitTranscoder();

    private UnitTranscoder() {}
}
