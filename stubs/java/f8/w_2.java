/* Stand-in for the internal class f8.w_2 (an RxJava internal zip/combine operator under R8's names, not public): only the members this app's copies use. */
package f8;

import io.reactivex.rxjava3.functions.Function;

public class w_2 {
    /** The combiner. */
    public final Function<Object[], ?> c;

    public w_2(Function<Object[], ?> combiner) {
        this.c = combiner;
    }
}
