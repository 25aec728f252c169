/* Stand-in for the privacy-sandbox library's internal request-builder helper (not served here): a platform GetTopicsRequest builder. */
package compat;

import android.adservices.topics.GetTopicsRequest;

public final class TopicsBuilderCompat {
    private TopicsBuilderCompat() {}

    public static GetTopicsRequest.Builder newBuilder() {
        return new GetTopicsRequest.Builder();
    }

    /** Returns the builder as it is; the library sets nothing more here. */
    public static GetTopicsRequest.Builder prepare(GetTopicsRequest.Builder builder) {
        return builder;
    }
}
