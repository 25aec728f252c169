/* Stand-in for a library's internal accessibility node (not served here): a marker. */
package accessibility;

public class NodeInfo {}
