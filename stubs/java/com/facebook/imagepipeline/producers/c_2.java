/* Stand-in for Fresco internal class com.facebook.imagepipeline.producers.c_2 (a base consumer, not public under this name): only the members this app calls. */
package com.facebook.imagepipeline.producers;

public abstract class c_2 {
    /** Whether the status flags mark the last result. */
    public static boolean a(int status) {
        return (status & 1) == 1;
    }

    /** Failure. */
    public void f(Throwable throwable) {
    }

    /** Progress. */
    public void j(float progress) {
    }

    /** New result with its status flags. */
    public void h(int status, Object result) {
    }

    /** Cancellation. */
    public void d() {
    }
}
