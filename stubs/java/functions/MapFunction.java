/* Stand-in for RxJava's internal mapping functions (Functions.*, not public under this name): an RxJava Function. */
package functions;

import io.reactivex.rxjava3.functions.Function;
import org.jetbrains.annotations.Nullable;

public interface MapFunction extends Function<Object, Object> {
    /** Redeclared without RxJava's nullness annotations, as the app's copies map nullable values. */
    @Override
    @Nullable
    Object apply(@Nullable Object value) throws Throwable;
}
