/* Stand-in for the internal type L8.o_2 (an R8 name in the Kotlin reflection runtime, not public): only the members this app calls. */
package L8;

public interface o_2 {
    /** The value this reference stands for. */
    Object c();
}
