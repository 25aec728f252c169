/* Stand-in for a kotlinx.coroutines shared flow as seen from Java (collect with its continuation; not public under this name). */
package flows;

import continuations.Resumable;
import kotlinx.coroutines.flow.FlowCollector;

public interface SharedSource {
    Object collect(FlowCollector<Object> collector, Resumable continuation);
}
