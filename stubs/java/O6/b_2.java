/* Stand-in for the internal interface O6.b_2 (Fresco's internal animation-information contract under R8's names, not public): only the members this app's copies use. */
package O6;

public interface b_2 {
    /** Frame count. */
    int a();

    /** Loop count. */
    int b();

    /** Duration of the frame at index. */
    int g(int index);
}
