/* Stand-in for obfuscated class com.android.billingclient.api.B_2 (the in-app-update helper R8 placed in this package, not served here): only the members this app calls. */
package com.android.billingclient.api;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.d_2;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/** a = request code, b = activity, c = the AppUpdateManager, d = its install-state listener (does nothing). */
public class B_2 {
    public final int a;
    public final Activity b;
    public final AppUpdateManager c;
    public final InstallStateUpdatedListener d;

    public B_2(Activity activity, int requestCode) {
        this.a = requestCode;
        this.b = activity;
        this.c = new d_2(activity);
        this.d = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState state) {
            }
        };
    }
}
