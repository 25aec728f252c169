/* Stand-in for AppLovin SDK internal class com.applovin.impl.mediation.MediationServiceImpl (not served here): only the members this app calls. */
package com.applovin.impl.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import com.applovin.impl.q2_2;
import com.applovin.impl.t2_2;
import com.applovin.impl.mediation.ads.a_2;

public class MediationServiceImpl {
    public static void a(MediationServiceImpl service, g_2 adapter, String name, MaxAdapterParametersImpl parameters, q2_2 ad, Activity activity, a_2.a_3 listener) {
    }

    public static void h(MediationServiceImpl service, t2_2 ad, g_2 adapter, ViewGroup container, Object lifecycle, Activity activity, a_2.a_3 listener) {
    }

    public static void e(MediationServiceImpl service, t2_2 ad, g_2 adapter, Activity activity, a_2.a_3 listener) {
    }
}
