/*
 * Base for ascending character ranges whose step is fixed at 1, iterated by
 * CharProgressionIterator.
 */
package app.ranges;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public abstract class CharProgression implements Iterable, KMappedMarker {

    public final char first;
    public final int step = 1;
    public final char last;

    public CharProgression(char start, char endInclusive) {
        this.first = start;
        // With step 1, the last element is endInclusive itself: 'a','c' gives last 'c'. If
        // endInclusive is below start, last stays below first, so the progression is empty.
        this.last = (char) kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, endInclusive, 1);
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new CharProgressionIterator(this.first, this.last, this.step);
    }
}
