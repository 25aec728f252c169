/* Stand-in for RxJava's internal mapping functions (Functions.*, not public under this name): maps a value. */
package rxfunctions;

public interface ValueFunction {
    Object apply(Object value);
}
