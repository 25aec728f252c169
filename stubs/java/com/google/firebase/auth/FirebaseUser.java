/* Stand-in for Firebase Auth class com.google.firebase.auth.FirebaseUser (not served here): only the members this app calls. */
package com.google.firebase.auth;

import android.net.Uri;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getDisplayName();

    public abstract String getEmail();

    public abstract Uri getPhotoUrl();
}
