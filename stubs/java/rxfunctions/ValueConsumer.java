/* Stand-in for RxJava's internal consumer functions (Functions.*, not public under this name): accepts a value. */
package rxfunctions;

public interface ValueConsumer {
    void accept(Object value);
}
