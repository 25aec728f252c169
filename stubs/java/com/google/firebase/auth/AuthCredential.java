/* Stand-in for Firebase Auth class com.google.firebase.auth.AuthCredential (not served here): only the members this app calls. */
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();

    public abstract String getSignInMethod();
}
