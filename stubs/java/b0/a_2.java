/* Stand-in for the internal class b0.a_2 (an obfuscated library runnable that delivers an event to its owner, not public): does nothing when run. */
package b0;

public class a_2 implements Runnable {
    public a_2(c_2 owner, V.c_2 event, int kind) {}

    @Override
    public void run() {}
}
