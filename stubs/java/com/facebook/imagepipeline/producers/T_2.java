/* Stand-in for Fresco internal class com.facebook.imagepipeline.producers.T_2 (a producer context, not public under this name): only the members this app calls. */
package com.facebook.imagepipeline.producers;

public class T_2 {
    /** The context's extras. */
    public Object f;

    /** Cancels the request; does nothing here. */
    public void e() {
    }
}
