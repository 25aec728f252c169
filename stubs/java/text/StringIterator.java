/* Stand-in for kotlin-stdlib's internal CharSequence iterator (StringsKt.iterator's class, not public): the characters of a string in order. */
package text;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class StringIterator implements Iterator<Character> {
    private final String source;
    private int index;

    public StringIterator(String source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return index < source.length();
    }

    @Override
    public Character next() {
        if (!hasNext()) throw new NoSuchElementException();
        return source.charAt(index++);
    }
}
