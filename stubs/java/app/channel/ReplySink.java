/* Stand-in for a bundled plugin channel's internal reply interface, named here app.channel.ReplySink (app.channel.ReplySink, not served here): only the members this app calls. */
package app.channel;

import app.results.ResultStatus;


public interface ReplySink {
    void reply(Object value);

    void replyStatus(ResultStatus status);
}
