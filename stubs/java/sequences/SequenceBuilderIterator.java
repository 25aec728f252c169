/* Stand-in for kotlin-stdlib's internal kotlin.sequences.SequenceBuilderIterator (not public): runs the block's next step when asked for a value; no yield scope is offered here, so it yields nothing. */
package sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class SequenceBuilderIterator implements Iterator<Object>, Continuation<Unit> {
    /** The block's next step; null once it has run. */
    public Continuation<Unit> nextStep;

    @Override
    public boolean hasNext() {
        Continuation<Unit> step = nextStep;
        nextStep = null;
        if (step != null) step.resumeWith(Unit.INSTANCE);
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        nextStep = null;
    }
}
