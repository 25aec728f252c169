/* Stand-in for Fresco's internal animated-frame bitmap cache contract (BitmapFrameCache; not served under this name): frame references by index. */
package cache;

import com.facebook.common.references.CloseableReference;

public interface BitmapCache {
    CloseableReference<?> getCurrentReference();

    CloseableReference<?> getReferenceFor(int index);

    CloseableReference<?> getReference();

    boolean isCached(int index);

    void putReference(int index, CloseableReference<?> bitmapReference);

    void setReference(int index, CloseableReference<?> bitmapReference);

    void clear();
}
