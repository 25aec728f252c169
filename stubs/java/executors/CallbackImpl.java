/* Stand-in for a library's internal direct executor (not public): runs each task on the calling thread. */
package executors;

import java.util.concurrent.Executor;

public class CallbackImpl implements Executor {
    public CallbackImpl(int kind) {}

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
