/* Stand-in for a job library's internal job identity (not served here). */
package jobs;

public class TaskSettings {
    public final Object id;
    public final Object type;
    public final Object name;
    public final Object listener;

    public TaskSettings(Object id, Object type, Object name, Object listener) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.listener = listener;
    }
}
