/*
 * Callback for a stream of records, each an id with a serializable payload, plus an end signal.
 */
package app.io;

import java.io.Serializable;

public interface RecordListener {
    void onData(int id, Serializable data);

    void onComplete();
}
