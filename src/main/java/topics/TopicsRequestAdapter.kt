/*
 * Specialises TopicsProvider by apiVersion. Versions 0, 1, 2 and 4 also copy
 * shouldRecordObservation onto the platform request, and versions 0 and 2 convert responses with
 * BitmapSaver.toTopicsResponse. Every other version falls back to the base request and mapping.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import compat.TopicsBuilderCompat
import helpers.BitmapSaver

internal class TopicsRequestAdapter(
    manager: TopicsManager,
    val apiVersion: Int,
) : TopicsProvider(manager) {

    override fun buildRequest(request: TopicsRequest): GetTopicsRequest =
        when (apiVersion) {
            2, 4, 1, 0 ->
                TopicsBuilderCompat.prepare(TopicsBuilderCompat.newBuilder())
                    .setShouldRecordObservation(request.shouldRecordObservation)
                    .build()

            else -> super.buildRequest(request)
        }

    override fun parseResponse(response: GetTopicsResponse): TopicsResponse =
        when (apiVersion) {
            0, 2 -> BitmapSaver.toTopicsResponse(response)
            else -> super.parseResponse(response)
        }
}
