/* Stand-in for Firebase Messaging's internal TopicOperation (R5.z_2, not served here): only the members this app calls. */
package R5;

public class z_2 {
    /** The serialized operation. */
    public final String c;

    public z_2(String operation, String topic) {
        c = operation + "!" + topic;
    }
}
