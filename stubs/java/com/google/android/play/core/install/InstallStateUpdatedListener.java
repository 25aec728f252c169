/* Stand-in for Play Core interface com.google.android.play.core.install.InstallStateUpdatedListener (not served here): only the members this app calls. */
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
