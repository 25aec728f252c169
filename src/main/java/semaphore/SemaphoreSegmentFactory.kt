/*
 * Makes each new Segment from its id and predecessor, with 0 as the third constructor argument.
 */
package semaphore

internal class SemaphoreSegmentFactory : (Long, Segment?) -> Segment {
    override fun invoke(id: Long, prev: Segment?) = Segment(id, prev, 0)
}
