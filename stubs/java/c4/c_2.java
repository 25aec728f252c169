/* Stand-in for Google datatransport's internal SQLiteEventStore lambda (c4.c_2, not served here): only the members this app calls. */
package c4;

public interface c_2 {
}
