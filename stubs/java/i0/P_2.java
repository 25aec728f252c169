/* Stand-in for the internal class i0.P_2 (an obfuscated DataStore store, not public): its state holder h and its lazily made scope j. */
package i0;

public class P_2 {
    public final State h = new State();
    public final LazyScope j = new LazyScope();

    /** Keeps the last state given to g. */
    public static class State {
        public Object value;

        public void g(Object state) {
            value = state;
        }
    }

    /** A lazy value: b stays r8.u_2.a until the value is made. */
    public static class LazyScope {
        public Object b = r8.u_2.a;

        public Object getValue() {
            return b;
        }
    }
}
