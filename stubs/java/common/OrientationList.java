/* Stand-in for Fresco's internal com.facebook.common.internal.ImmutableList constructor (not public): a list with a starting capacity. */
package common;

import java.util.ArrayList;

public class OrientationList<E> extends ArrayList<E> {
    public OrientationList(int capacity) {
        super(capacity);
    }
}
