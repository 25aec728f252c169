/* Stand-in for kotlinx.coroutines' internal SemaphoreSegment (not public): a segment id linked after its predecessor. */
package semaphore;

public class Segment {
    public final long id;
    public final Segment prev;
    public int pointers;

    public Segment(long id, Segment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = pointers;
    }
}
