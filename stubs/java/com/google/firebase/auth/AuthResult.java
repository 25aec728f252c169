/* Stand-in for Firebase Auth interface com.google.firebase.auth.AuthResult (not served here): only the members this app calls. */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
