/* Stand-in for a library-internal single-owner runner (under the name this app gives it; not served here): only the members this app uses. */
package app.concurrent;

import java.util.concurrent.atomic.AtomicReference;

/** owner: the thread running it now, if any; release is called after each run. */
public class OnceRunner {
    public final AtomicReference<Object> owner = new AtomicReference<Object>();

    public void release() {
    }
}
