/* Stand-in for RxJava's internal two-argument consumer (not public under this name): accepts a value and a payload. */
package rxfunctions;

import events.Payload;

public interface PairConsumer {
    void accept(Object first, Payload second);
}
