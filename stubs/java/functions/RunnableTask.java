/* Stand-in for RxJava's internal action functions (Functions.*, not public under this name): an RxJava Action. */
package functions;

import io.reactivex.rxjava3.functions.Action;

public interface RunnableTask extends Action {}
