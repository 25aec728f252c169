/* Stand-in for obfuscated Play Billing interface com.android.billingclient.api.q_2 (not served here): only the members this app calls. */
package com.android.billingclient.api;

import java.util.List;

public interface q_2 {
    void b(i billingResult, List<?> list);
}
