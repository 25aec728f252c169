/* Stand-in for Google datatransport's internal SQLiteEventStore (c4.i, not served here): only the members this app calls. */
package c4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


public class i implements c_2, d_2 {
    /** The wall clock. */
    public final Clock b = new Clock();
    /** The store configuration. */
    public final Config d = new Config();

    public static class Clock {
        public long a() {
            return System.currentTimeMillis();
        }
    }

    public static class Config {
        /** The event cleanup age in ms. */
        public long d = 604800000L;
    }

    /** The database; the stand-in has none. */
    public SQLiteDatabase d() {
        throw new IllegalStateException("no event store here");
    }

    /** Maps the cursor with mapper and closes it. */
    public static Object n(Cursor cursor, Object mapper) {
        cursor.close();
        return null;
    }

    /** Records count dropped events of transportName for reason. */
    public void h(int count, Object reason, String transportName) {
    }

    /** The transport contexts the store holds. */
    public Object f(Object function) {
        return new java.util.ArrayList<Object>();
    }
}
