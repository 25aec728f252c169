/* Stand-in for RxJava's internal action (not public under this name): runs. */
package rxfunctions;

public interface RunnableAction {
    void run();
}
