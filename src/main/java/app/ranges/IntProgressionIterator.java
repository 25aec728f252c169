/*
 * Walks an int progression from start towards an inclusive end, giving primitive values through
 * nextInt and boxed ones through next. It stops only when the current value equals finalElement,
 * so end must be reachable from start in whole steps, as a progression's normalised last element
 * is.
 */
package app.ranges;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator, KMappedMarker {

    public final int step;

    public final int finalElement;
    public boolean hasMore;
    public int nextValue;

    // Iterates from start towards end (inclusive) by step; an empty progression starts at end.
    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.finalElement = end;
        boolean notEmpty = false;
        if (step > 0 ? start <= end : start >= end) {
            notEmpty = true;
        }
        this.hasMore = notEmpty;
        // Starting an empty iterator at end makes the first nextInt take the finalElement branch
        // and throw, because hasMore is already false.
        this.nextValue = !notEmpty ? end : start;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override // java.util.Iterator
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    public final int nextInt() {
        int i = this.nextValue;
        // Example with start 1, end 5, step 2: the calls return 1 and 3, then 5, which clears
        // hasMore so that a fourth call throws.
        if (i == this.finalElement) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
            return i;
        }
        this.nextValue = this.step + i;
        return i;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
