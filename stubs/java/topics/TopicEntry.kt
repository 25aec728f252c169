/* Stand-in for the privacy-sandbox Topic (androidx.privacysandbox.ads, not served here). Kotlin, as the app builds it with named arguments. */
package topics

data class TopicEntry(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)
