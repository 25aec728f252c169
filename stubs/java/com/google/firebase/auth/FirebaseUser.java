/* Stand-in for Firebase Auth class com.google.firebase.auth.FirebaseUser (not served here): only the members this app calls. */
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FirebaseUser {
    @NonNull
    public abstract String getUid();

    @Nullable
    public abstract String getDisplayName();

    @Nullable
    public abstract String getEmail();

    @Nullable
    public abstract Uri getPhotoUrl();
}
