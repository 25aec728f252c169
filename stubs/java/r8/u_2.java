/* Stand-in for the internal class r8.u_2 (kotlin-stdlib's internal UNINITIALIZED_VALUE marker, not public). */
package r8;

public final class u_2 {
    public static final u_2 a = new u_2();

    private u_2() {}
}
