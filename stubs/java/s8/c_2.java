/* Stand-in for the internal class s8.c_2 (a kotlin-stdlib list base under R8's names, not public): its size a() and get. */
package s8;

public abstract class c_2 {
    /** Size. */
    public abstract int a();

    public abstract Object get(int index);
}
