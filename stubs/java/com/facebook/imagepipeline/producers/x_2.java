/* Stand-in for Fresco internal interface com.facebook.imagepipeline.producers.x_2 (a request listener, not public under this name): only the members this app calls. */
package com.facebook.imagepipeline.producers;

public interface x_2 {
    /** Request started. */
    void j(T_2 context);

    /** Request cancelled. */
    void f(T_2 context);

    /** Request failed. */
    void h(T_2 context, Throwable throwable);

    /** Request succeeded. */
    void d(T_2 context);
}
