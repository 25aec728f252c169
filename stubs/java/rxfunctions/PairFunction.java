/* Stand-in for RxJava's internal two-argument functions (Functions.*, not public under this name): maps two values. */
package rxfunctions;

public interface PairFunction {
    Object apply(Object first, Object second);
}
