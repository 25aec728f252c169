/* Stand-in for the internal interface org.chromium.net.c_2 (a Cronet-loader listener under R8's names, not public): only the members this app's copies use. */
package org.chromium.net;

public interface c_2 {
    void d(G2.a_2 loader);

    void e(G2.a_2 loader);

    void f(G2.a_2 loader);
}
