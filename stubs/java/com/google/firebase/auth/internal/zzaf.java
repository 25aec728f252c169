/* Stand-in for Firebase Auth internal class com.google.firebase.auth.internal.zzaf (not served here): only the members this app calls. */
package com.google.firebase.auth.internal;

public class zzaf {
    public zzaf() {
    }
}
