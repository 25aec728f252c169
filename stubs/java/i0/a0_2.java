/* Stand-in for the internal class i0.a0_2 (an obfuscated DataStore final state holding its failure, not public). */
package i0;

public class a0_2 {
    public final Throwable a;

    public a0_2(Throwable failure) {
        this.a = failure;
    }
}
