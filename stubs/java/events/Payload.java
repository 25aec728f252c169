/* Stand-in for a library's internal event payload (not served here): a marker. */
package events;

public class Payload {}
