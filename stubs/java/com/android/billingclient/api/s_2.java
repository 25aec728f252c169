/* Stand-in for obfuscated class com.android.billingclient.api.s_2 (a load callback R8 placed in this package, not served here): only the members this app calls. */
package com.android.billingclient.api;

/** q = loaded (with the loaded data), p = failed. */
public abstract class s_2 {
    public abstract void q(Object loaded);

    public abstract void p(Throwable error);
}
