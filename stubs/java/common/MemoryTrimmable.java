/* Stand-in for Fresco's internal memory-trimmable marker as the app's copy names it (not public under this name). */
package common;

public interface MemoryTrimmable {}
