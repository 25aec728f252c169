/* Stand-in for an SDK's internal executor holder, named here executors.ExecutorWrapper (executors.ExecutorWrapper, not served here): only the members this app calls. */
package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public class ExecutorWrapper {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
}
