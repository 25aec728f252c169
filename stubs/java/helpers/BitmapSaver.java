/* Stand-in for the privacy-sandbox library's internal response converter (R8 merged it into a helpers class named BitmapSaver; not served here): a platform topics response as the app's TopicsResponse. */
package helpers;

import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.Topic;
import java.util.ArrayList;
import java.util.List;
import topics.TopicEntry;
import topics.TopicsResponse;

public final class BitmapSaver {
    private BitmapSaver() {}

    public static TopicsResponse toTopicsResponse(GetTopicsResponse response) {
        List<TopicEntry> topics = new ArrayList<>();
        for (Topic topic : response.getTopics()) {
            topics.add(new TopicEntry(topic.getTaxonomyVersion(), topic.getModelVersion(), topic.getTopicId()));
        }
        return new TopicsResponse(topics);
    }
}
