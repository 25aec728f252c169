/* Stand-in for Firebase Auth class com.google.firebase.auth.FirebaseAuth (not served here): only the members this app calls. */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;

/** No sign-in service here: nobody is signed in and every sign-in fails. */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(notAvailable());
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return Tasks.forException(notAvailable());
    }

    /** Fails like every sign-in. Typed Task<Object> (the real one is Task<AuthResult>) because the only caller attaches an OnCompleteListener<Any?>. */
    public Task<Object> createUserWithEmailAndPassword(String email, String password) {
        return Tasks.forException(notAvailable());
    }

    /** Completes at once; no mail is sent. */
    public Task<Void> sendPasswordResetEmail(String email) {
        return Tasks.forResult(null);
    }

    public void signOut() {
    }

    /** Obfuscated name of signOut() used by the app. */
    public void d() {
        signOut();
    }

    private static Exception notAvailable() {
        return new FirebaseApiNotAvailableException("Firebase Auth is not available here.");
    }
}
