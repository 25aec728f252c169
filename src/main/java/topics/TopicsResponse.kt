/*
 * Holds fetched topics and encrypted topics, with equality that ignores list order.
 */
package topics

import java.util.Objects

class TopicsResponse(
    val topics: List<TopicEntry>,
    val encryptedTopics: List<Any>
) {
    constructor(topics: List<TopicEntry>) : this(topics, emptyList())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsResponse) return false
        // Sizes and set contents are compared, so [a, b] equals [b, a], and even [a, a, b] equals
        // [a, b, b]. hashCode hashes the same sets, so it stays consistent with equals.
        return topics.size == other.topics.size &&
            encryptedTopics.size == other.encryptedTopics.size &&
            topics.toSet() == other.topics.toSet() &&
            encryptedTopics.toSet() == other.encryptedTopics.toSet()
    }

    override fun hashCode(): Int = Objects.hash(topics.toSet(), encryptedTopics.toSet())

    override fun toString(): String =
        "GetTopicsResponse: Topics=$topics, EncryptedTopics=$encryptedTopics"
}
