/*
 * Reacts to the user closing a consent form by reading the current consent status and asking the
 * User Messaging Platform to load the form again. It hands over a new ConsentLoadListener, which
 * decides whether to show the form, and a TaskDispatcher as the load-failure listener.
 */
package app.callbacks3;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.zennevik.minovan.activity.MainActivity;

import app.startup.TaskDispatcher;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final MainActivity activity;
    public final ConsentInformation consentInfo;

    public ConsentDismissListener(ConsentInformation consentInformation, MainActivity mainActivity) {
        this.consentInfo = consentInformation;
        this.activity = mainActivity;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        Analytics analytics = MainActivity.Companion.getInstance();
        ConsentInformation consentInformation = this.consentInfo;
        consentInformation.getConsentStatus();
        MainActivity mainActivity = this.activity;
        // Reloading after each dismissal lets ConsentLoadListener re-check the status, so the form
        // reappears only while consent is still required.
        UserMessagingPlatform.loadConsentForm(mainActivity,
                new ConsentLoadListener(consentInformation, mainActivity), new TaskDispatcher(8));
    }
}
