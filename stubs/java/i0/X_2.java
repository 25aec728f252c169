/* Stand-in for the internal class i0.X_2 (an obfuscated DataStore internal that can be closed, not public): only the member this app calls. */
package i0;

public interface X_2 {
    void close();
}
