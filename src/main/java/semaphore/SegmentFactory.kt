/*
 * Builds a Segment from an id and a previous segment, always passing 0 as the third argument.
 */
package semaphore

internal class SegmentFactory : (Long, Segment?) -> Segment{
    override fun invoke(id: Long, prev: Segment?) = Segment(id, prev, 0)
}
