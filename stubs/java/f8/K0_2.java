/* Stand-in for the internal class f8.K0_2 (an RxJava internal Iterable wrapper under R8's names, not public): only the members this app's copies use. */
package f8;

import java.util.Iterator;

public class K0_2 implements Iterable<Object> {
    private final Iterable<?> source;

    public K0_2(Iterable<?> source, int kind) {
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<Object> iterator() {
        return (Iterator<Object>) source.iterator();
    }
}
