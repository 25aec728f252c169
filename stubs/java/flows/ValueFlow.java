/* Stand-in for a kotlinx.coroutines flow as seen from Java (the suspend collect with its continuation; not public under this name). */
package flows;

import continuations.Resumable;
import kotlinx.coroutines.flow.FlowCollector;

public interface ValueFlow {
    Object collect(FlowCollector<Object> collector, Resumable continuation);
}
