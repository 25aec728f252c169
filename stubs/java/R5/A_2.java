/* Stand-in for Firebase Messaging's internal Store (R5.A_2, not served here): only the members this app calls. */
package R5;

public class A_2 {
    /** The queue of pending operations. */
    public final Queue b = new Queue();

    public static class Queue {
        public boolean d(String operation) {
            return true;
        }
    }
}
