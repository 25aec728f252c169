/* Stand-in for an image library's internal memory-trim contract (not served under this name): trims to the given level. */
package memory;

public interface MemoryTrimmable {
    void trim(int level);
}
