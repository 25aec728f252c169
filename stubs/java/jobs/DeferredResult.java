/* Stand-in for kotlinx.coroutines' CompletableDeferred as a billing library's internals name it (not public under this name): keeps the first value it is completed with. */
package jobs;

public class DeferredResult implements ResultSink {
    public Object value;
    private boolean completed;

    @Override
    public synchronized boolean complete(Object value) {
        if (completed) return false;
        completed = true;
        this.value = value;
        return true;
    }
}
