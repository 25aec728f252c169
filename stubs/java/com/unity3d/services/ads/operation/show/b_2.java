/* Stand-in for Unity Ads SDK internal class com.unity3d.services.ads.operation.show.b_2 (not served here): only the members this app calls. */
package com.unity3d.services.ads.operation.show;

public class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
