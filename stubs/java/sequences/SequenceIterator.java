/* Stand-in for a kotlin-stdlib internal sequence iterator (not public; the app's copy builds it from the sequence itself): it yields nothing here. */
package sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SequenceIterator implements Iterator<Object> {
    public final Object sequence;

    public SequenceIterator(Object sequence) {
        this.sequence = sequence;
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
