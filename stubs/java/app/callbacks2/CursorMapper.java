/* Stand-in for Google datatransport's internal SQLiteEventStore cursor-mapping lambda, named here app.callbacks2.CursorMapper (app.callbacks2.CursorMapper, not served here): only the members this app calls. */
package app.callbacks2;

public class CursorMapper {
    public CursorMapper(Object eventStore, Object map, Object builder, int kind) {
    }
}
