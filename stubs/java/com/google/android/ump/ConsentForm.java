/* Stand-in for User Messaging Platform interface com.google.android.ump.ConsentForm (not served here): only the members this app calls. */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
