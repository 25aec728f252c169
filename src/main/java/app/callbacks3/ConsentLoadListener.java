/*
 * Drives two steps of the consent flow. After consent information has been updated, it loads a
 * form if one is available. Once a form has loaded, it shows the form only when the status says
 * consent is required. The same class acts as the load listener at both steps, and
 * ConsentDismissListener returns to loading after each dismissal, so the form keeps coming back
 * until the status changes.
 */
package app.callbacks3;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.zennevik.minovan.activity.MainActivity;

import app.startup.TaskDispatcher;

public final class ConsentLoadListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final MainActivity activity;

    public final ConsentInformation consentInfo;

    public ConsentLoadListener(ConsentInformation consentInformation, MainActivity mainActivity) {
        this.consentInfo = consentInformation;
        this.activity = mainActivity;
    }

    @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        Analytics analytics = MainActivity.Companion.getInstance();
        ConsentInformation consentInformation = this.consentInfo;

        // 2: consent is required
        if (consentInformation.getConsentStatus() == 2) {
            MainActivity mainActivity = this.activity;
            // Showing the form with a dismiss listener closes the loop: each dismissal triggers
            // another load and another status check.
            consentForm.show(mainActivity, new ConsentDismissListener(consentInformation, mainActivity));
        }
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public void onConsentInfoUpdateSuccess() {
        Analytics analytics = MainActivity.Companion.getInstance();

        ConsentInformation consentInformation = this.consentInfo;
        // When no form is available, the method returns without loading anything.
        if (consentInformation.isConsentFormAvailable()) {
            MainActivity mainActivity = this.activity;
            // TaskDispatcher(8) is passed as the failure listener, so a failed load is never seen
            // by this class.
            UserMessagingPlatform.loadConsentForm(mainActivity,
                    new ConsentLoadListener(consentInformation, mainActivity),
                    new TaskDispatcher(8));
        }
    }
}
