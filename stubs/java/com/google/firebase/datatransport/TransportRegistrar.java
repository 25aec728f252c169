/* Stand-in for Firebase class com.google.firebase.datatransport.TransportRegistrar (not served here): only the members this app calls. */
package com.google.firebase.datatransport;

/** Component factories; no transport exists here, so each yields null. */
public class TransportRegistrar {
    public static Object a(Object componentContainer) {
        return null;
    }

    public static Object b(Object componentContainer) {
        return null;
    }

    public static Object c(Object componentContainer) {
        return null;
    }
}
