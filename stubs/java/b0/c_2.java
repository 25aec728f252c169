/* Stand-in for the internal class b0.c_2 (an obfuscated library type that owns an executor, not public): only the member this app calls. */
package b0;

import java.util.concurrent.Executor;

public class c_2 {
    /** The executor events are handed to: runs each task on the calling thread. */
    public Executor d() {
        return Runnable::run;
    }
}
