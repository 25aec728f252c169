/* Stand-in for AndroidX Paging's internal main-thread runnable (not served here): holds the latest value handed to it; running it takes that value. */
package app.runnables;

import java.util.concurrent.atomic.AtomicReference;

public class ValueRunnable implements Runnable {
    public final AtomicReference<Object> value = new AtomicReference<>();

    @Override
    public void run() {
        value.set(null);
    }
}
