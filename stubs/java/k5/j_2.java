/* Stand-in for Guava's internal SequentialExecutor (k5.j_2; not served here in this form): only the members this app uses. */
package k5;

import java.util.ArrayDeque;
import java.util.logging.Logger;

/** b: the queued tasks (also the lock); c: the worker state (1 idle, 2 queuing, 3 queued, 4 running); d: the claim count. */
public class j_2 {
    public static final Logger f = Logger.getLogger(j_2.class.getName());
    public final ArrayDeque<Runnable> b = new ArrayDeque<Runnable>();
    public int c = 1;
    public long d;
}
