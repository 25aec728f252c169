/* Stand-in for Fresco internal class com.facebook.imagepipeline.producers.L_2 (a multiplexer of consumers, not public): only the members this app calls. */
package com.facebook.imagepipeline.producers;

import java.io.Closeable;

public class L_2 {
    /** The forwarding consumer. */
    public Object g;
    /** The multiplexed producer context. */
    public Object f;
    /** Pending callbacks. */
    public Object c;

    /** Runs the given callbacks; does nothing here. */
    public static void b(Object callbacks) {
    }

    /** Failure from the given consumer; dropped here. */
    public void f(Object consumer, Throwable throwable) {
    }

    /** Progress from the given consumer; dropped here. */
    public void h(Object consumer, float progress) {
    }

    /** New result from the given consumer; dropped here. */
    public void g(Object consumer, Closeable result, int status) {
    }

    /** Restarts with the given status; does nothing here. */
    public void i(int status) {
    }
}
