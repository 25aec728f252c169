/* Stand-in for Firebase class com.google.firebase.installations.FirebaseInstallationsRegistrar (not served here): only the members this app calls. */
package com.google.firebase.installations;

/** Component factory; no installations service exists here, so it yields null. */
public class FirebaseInstallationsRegistrar {
    public static Object a(Object componentContainer) {
        return null;
    }
}
