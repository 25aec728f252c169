/* Stand-in for Google Play Billing Library class com.android.billingclient.api.ProxyBillingActivityV2 (not served here): only the members this app calls. */
package com.android.billingclient.api;

import android.os.ResultReceiver;

import androidx.activity.ComponentActivity;

/** d: the receiver that hears the external-offer response code, if any. */
public class ProxyBillingActivityV2 extends ComponentActivity {
    public ResultReceiver d;
}
