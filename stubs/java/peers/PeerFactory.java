/* Stand-in for androidx.webkit's internal peer factory (not public): makes the app-side peer of a boundary object, here the reply proxy. */
package peers;

import java.util.concurrent.Callable;

public class PeerFactory implements Callable<Object> {
    private final Object boundary;

    public PeerFactory(Object boundary, int kind) {
        this.boundary = boundary;
    }

    @Override
    public Object call() {
        return new app.bridge.ReplyProxy(boundary);
    }
}
