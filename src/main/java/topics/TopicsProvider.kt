/*
 * Wraps the Android TopicsManager in a suspending call. fetchTopics builds a GetTopicsRequest,
 * suspends until the manager's callback delivers a result, then maps the platform response into a
 * TopicsResponse. buildRequest and parseResponse are open hooks, so subclasses can change request
 * fields and parsing while the fetch path stays the same.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import compat.TopicsBuilderCompat
import executors.CallbackImpl
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.core.os.asOutcomeReceiver

internal abstract class TopicsProvider(val mTopicsManager: TopicsManager) {

    /**
     * Constructs a `GetTopicsRequest` to fetch topics.
     *
     * @param request The `TopicsRequest` object containing the details for fetching topics.
     * @return A `GetTopicsRequest`; subclasses may add details from the given `TopicsRequest`.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest =
        TopicsBuilderCompat.prepare(TopicsBuilderCompat.newBuilder()).build()

    open fun parseResponse(response: GetTopicsResponse): TopicsResponse =
        TopicsResponse(
            topics =
                ArrayList<TopicEntry>().apply {
                    // Each platform topic becomes a TopicEntry with the same taxonomy version,
                    // model version and id, kept in the response's order; an empty response gives
                    // an empty list.
                    for (topic in response.topics) {
                        this.add(
                            TopicEntry(
                                taxonomyVersion = topic.taxonomyVersion,
                                modelVersion = topic.modelVersion,
                                topicId = topic.topicId,
                            ),
                        )
                    }
                },
        )

    open suspend fun fetchTopics(request: TopicsRequest): TopicsResponse {
        val topicsRequest = buildRequest(request)
        val res =
            suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
                mTopicsManager.getTopics(topicsRequest, CallbackImpl(0), continuation.asOutcomeReceiver())
            }

        return parseResponse(res)
    }
}
