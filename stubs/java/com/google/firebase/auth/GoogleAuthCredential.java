/* Stand-in for Firebase Auth class com.google.firebase.auth.GoogleAuthCredential (not served here): only the members this app calls. */
package com.google.firebase.auth;

/** A Google sign-in credential: the Google ID token (and access token, if any) it was made from. */
public class GoogleAuthCredential extends AuthCredential {
    private final String idToken;
    private final String accessToken;

    GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getProvider() {
        return GoogleAuthProvider.PROVIDER_ID;
    }

    @Override
    public String getSignInMethod() {
        return GoogleAuthProvider.GOOGLE_SIGN_IN_METHOD;
    }
}
