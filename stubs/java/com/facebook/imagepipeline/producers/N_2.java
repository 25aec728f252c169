/* Stand-in for Fresco internal interface com.facebook.imagepipeline.producers.N_2 (a producer, not public under this name): only the members this app calls. */
package com.facebook.imagepipeline.producers;

public interface N_2 {
    /** Produces results for the consumer. */
    void a(Object consumer, T_2 context);
}
