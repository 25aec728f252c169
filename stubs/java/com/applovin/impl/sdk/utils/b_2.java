/* Stand-in for AppLovin SDK internal class com.applovin.impl.sdk.utils.b_2 (not served here): only the members this app calls. */
package com.applovin.impl.sdk.utils;

public class b_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public b_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
    }
}
