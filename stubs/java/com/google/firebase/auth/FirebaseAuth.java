/* Stand-in for Firebase Auth class com.google.firebase.auth.FirebaseAuth (not served here): only the members this app calls. */
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * No Firebase project here: a sign-in makes its user from what it is given (the claims of a Google ID
 * token, or the e-mail of an e-mail account), and that user stays signed in until signOut.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** A Google credential signs in the account its ID token names (uid from the token's subject). */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (!(credential instanceof GoogleAuthCredential)) {
            return Tasks.forException(new IllegalArgumentException("Unsupported credential: " + credential.getProvider()));
        }
        try {
            String[] parts = ((GoogleAuthCredential) credential).getIdToken().split("\\.");
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
            String picture = claims.optString("picture", "");
            return signIn(new User(claims.getString("sub"), claims.optString("name", null), claims.optString("email", null),
                    picture.isEmpty() ? null : Uri.parse(picture)));
        } catch (JSONException | RuntimeException e) {
            return Tasks.forException(new IllegalArgumentException("Malformed Google ID token", e));
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signIn(emailUser(email));
    }

    /** Typed Task<Object> (the real one is Task<AuthResult>) because the only caller attaches an OnCompleteListener<Any?>. */
    public Task<Object> createUserWithEmailAndPassword(String email, String password) {
        return Tasks.forResult((Object) signIn(emailUser(email)).getResult());
    }

    /** Completes at once; no mail is sent. */
    public Task<Void> sendPasswordResetEmail(String email) {
        return Tasks.forResult(null);
    }

    public void signOut() {
        currentUser = null;
    }

    /** Obfuscated name of signOut() used by the app. */
    public void d() {
        signOut();
    }

    /** An e-mail account has no name or photo; its uid follows from the address. */
    private static FirebaseUser emailUser(String email) {
        return new User(UUID.nameUUIDFromBytes(email.trim().toLowerCase().getBytes(StandardCharsets.UTF_8)).toString(),
                null, email.trim(), null);
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult((AuthResult) () -> user);
    }

    private static final class User extends FirebaseUser {
        private final String uid, displayName, email;
        private final Uri photoUrl;

        User(String uid, String displayName, String email, Uri photoUrl) {
            this.uid = uid;
            this.displayName = displayName;
            this.email = email;
            this.photoUrl = photoUrl;
        }

        @Override public String getUid() { return uid; }
        @Override public String getDisplayName() { return displayName; }
        @Override public String getEmail() { return email; }
        @Override public Uri getPhotoUrl() { return photoUrl; }
    }
}
