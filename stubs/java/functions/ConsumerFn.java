/* Stand-in for RxJava's internal consumer functions (Functions.*, not public under this name): an RxJava Consumer. */
package functions;

import io.reactivex.rxjava3.functions.Consumer;
import org.jetbrains.annotations.Nullable;

public interface ConsumerFn extends Consumer<Object> {
    /** Redeclared without RxJava's nullness annotations, as the app's copies pass nullable values. */
    @Override
    void accept(@Nullable Object value) throws Throwable;
}
