package collect.iter;

import coroutines.SuspendBlock;

import kotlin.sequences.Sequence;
import sequences.SequenceBuilderIterator;
import sequences.SequenceIterator;

import text.StringIterator;

import java.util.Iterator;

public final class MultiIterable implements Sequence {
    public final int kind;
    public final Object source;

    public MultiIterable(final Object source, final int sourceRef) {
        this.kind = sourceRef;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        // kind says what source holds; a mismatched source fails with ClassCastException.
        switch (this.kind) {
            case 3: {
                // Hands back the same iterator every time, so this sequence can be walked only
                // once.
                return (Iterator) this.source;
            }
            case 1: {
                return new SequenceIterator(this);
            }
            case 2: {
                final SuspendBlock block = (SuspendBlock) this.source;
                final SequenceBuilderIterator builderIterator = new SequenceBuilderIterator();
                // A new iterator and continuation are made per call, so the block restarts from
                // the beginning.
                builderIterator.nextStep = util.BitmapSaver.createContinuation(block, builderIterator, builderIterator);
                return builderIterator;
            }
            case 4: {
                return new StringIterator((String) this.source);
            }
            default: {
                // Any kind not listed requires source to be an Iterable.
                return ((Iterable) this.source).iterator();
            }
            case 0: {
                return new MultiIterator(this);
            }
        }
    }
}
