/* Stand-in for Glide's ResourceTranscoder as the app's copies name it (not under this name in the served library): a marker. */
package transcode;

public interface Transcoder {}
