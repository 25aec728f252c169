/* Stand-in for obfuscated Play Core class com.google.android.play.core.appupdate.d_2 (the AppUpdateManager implementation, not served here): only the members this app calls. */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.UpdateAvailability;

/** No Play Store here: no update is ever available, and listeners are not kept. */
public class d_2 implements AppUpdateManager {
    public d_2(Context context) {
    }

    @Override
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.<AppUpdateInfo>forResult(new a_2(UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    @Override
    public void registerListener(InstallStateUpdatedListener listener) {
    }

    @Override
    public void unregisterListener(InstallStateUpdatedListener listener) {
    }

    @Override
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode) {
        return false;
    }

    @Override
    public Task<Void> completeUpdate() {
        return Tasks.forResult(null);
    }
}
