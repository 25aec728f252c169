/*
 * Startup screen that shows the splash layout, starts ad setup through a coroutine, stores consent
 * flags in Unity Ads MetaData and subscribes to Firebase Messaging topics. onCreate does
 * everything in one pass: a fixed topic is subscribed on every launch, while a second topic is
 * derived from the device's GMT offset (offset formatted as text, parsed, rounded up, mapped to a
 * topic name). That second subscription happens only while a stored preference flag is false. The
 * method then stores a start flag and posts a TaskRunnable to the main thread one second later.
 */
package com.zennevik.minovan.activity;

import app.startup.TaskDispatcher;

import topics.TopicSubscribeTask;

import app.callbacks2.AppHelpersKt;
import app.callbacks2.PersonStore;
import app.callbacks2.PrefsManager;

import app.callbacks3.AdsInitCoroutine;

import text.NumericStringChecker;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineLauncher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zennevik.minovan.R;
import com.unity3d.ads.metadata.MetaData;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.TimeZone;

import helpers.ViewBindingHelper;

import app.tasks.TaskRunnable;

public final class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflates with no parent and checks that the layout holds btn_start; if that view is
        // missing, a NullPointerException naming the resource is thrown before setContentView, so
        // startup stops.
        View inflate = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        int i = R.id.btn_start;
        Button button = (Button) ViewBindingHelper.findChildViewById(i, inflate);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
        RelativeLayout root = (RelativeLayout) inflate;
        setContentView(root);
        // AdsInitCoroutine receives this activity and is launched in a scope built from
        // CoroutineDispatchers.background, so onCreate does not wait for it.
        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(CoroutineDispatchers.background), null, new AdsInitCoroutine(this, null), 3);
        // Each consent key goes into its own MetaData object and is committed before the next one
        // is built; both keys are set to true.
        MetaData metaData = new MetaData(this);
        Boolean bool = Boolean.TRUE;
        metaData.set("gdpr.consent", bool);
        metaData.commit();
        MetaData metaData2 = new MetaData(this);
        metaData2.set("privacy.consent", bool);
        metaData2.commit();
        // The fixed topic "androidNew" is subscribed on every launch, whatever the stored
        // subscribe flag holds; completion goes to TaskDispatcher(10).
        FirebaseMessaging.getInstance().h.onSuccessTask(new TopicSubscribeTask("androidNew", 10)).addOnCompleteListener(new TaskDispatcher(10));
        TimeZone timeZone = TimeZone.getDefault();
        int rawOffset = timeZone.getRawOffset();
        // Integer division truncates toward zero, so a raw offset of -3:30 gives -3 hours, not -4.
        int i2 = rawOffset / 3600000;
        TimeZone timeZone2 = TimeZone.getDefault();
        // Example: at +5:30 the raw offset is 19800000 ms, giving hours 5 and minutes 330 % 60 =
        // 30, so the text is "05.30". At -3:30, "%02d" prints -3 as "-3", giving "-3.30".
        String format = String.format("%02d.%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i2), Integer.valueOf(Math.abs(timeZone2.getRawOffset() / 60000) % 60)}, 2));
        Number floatOrNull;
        // Only text that looks like a number is parsed; anything else counts as missing
        try {
            if (NumericStringChecker.pattern.matches(format)) {
                floatOrNull = Float.parseFloat(format);
            } else {
                floatOrNull = null;
            }
        } catch (NumberFormatException e) {
            floatOrNull = null;
        }
        // Rounds up to whole hours: 5.3 becomes 6.0 and -3.3 becomes -3.0. A missing value turns
        // into the string "0", which later falls to the default topic.
        Float valueOf = floatOrNull != null ? Float.valueOf((float) Math.ceil(floatOrNull.floatValue())) : null;
        String valueOf2 = valueOf != null ? valueOf.toString() : "0";
        AppHelpersKt.debugLog("time_zone_1 : ".concat(valueOf2));
        PrefsManager prefsManager = PersonStore.get();
        // The zone topic is subscribed only while firebaseTopicSubscribeKey reads false, and an
        // absent key also counts as false; this method never writes that key.
        if (!prefsManager.prefs.getBoolean(prefsManager.firebaseTopicSubscribeKey, false)) {
            // Topic named after the rounded-up GMT offset in whole hours
            String str = "Android-GMT0";
            // Switch on the string's hashCode, with each case then confirmed by equals, so a
            // different string sharing a hash still falls back to "Android-GMT0". Only "-12.0"
            // through "12.0" have their own topic; "13.0", "14.0" and "0" get "Android-GMT0".
            // Example: "6.0" gives "Android-GMT6".
            switch (valueOf2.hashCode()) {
                case 47602:
                    if (!valueOf2.equals("0.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    break;
                case 48563:
                    if (!valueOf2.equals("1.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT1";
                    break;
                case 49524:
                    if (!valueOf2.equals("2.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT2";
                    break;
                case 50485:
                    if (!valueOf2.equals("3.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT3";
                    break;
                case 51446:
                    if (!valueOf2.equals("4.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT4";
                    break;
                case 52407:
                    if (!valueOf2.equals("5.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT5";
                    break;
                case 53368:
                    if (!valueOf2.equals("6.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT6";
                    break;
                case 54329:
                    if (!valueOf2.equals("7.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT7";
                    break;
                case 55290:
                    if (!valueOf2.equals("8.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT8";
                    break;
                case 56251:
                    if (!valueOf2.equals("9.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT9";
                    break;
                case 1389158:
                    if (!valueOf2.equals("-1.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT-1";
                    break;
                case 1390119:
                    if (!valueOf2.equals("-2.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT-2";
                    break;
                case 1391080:
                    if (!valueOf2.equals("-3.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT-3";
                    break;
                case 1392041:
                    if (!valueOf2.equals("-4.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT-4";
                    break;
                case 1393002:
                    if (!valueOf2.equals("-5.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT-5";
                    break;
                case 1393963:
                    if (!valueOf2.equals("-6.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT-6";
                    break;
                case 1394924:
                    if (!valueOf2.equals("-7.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT-7";
                    break;
                case 1395885:
                    if (!valueOf2.equals("-8.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT-8";
                    break;
                case 1396846:
                    if (!valueOf2.equals("-9.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT-9";
                    break;
                case 1507361:
                    if (!valueOf2.equals("10.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT10";
                    break;
                case 1508322:
                    if (!valueOf2.equals("11.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT11";
                    break;
                case 1509283:
                    if (!valueOf2.equals("12.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT12";
                    break;
                case 43065806:
                    // This case assigns the topic before the equals check and overwrites it on a
                    // mismatch, so the result matches the other cases.
                    str = "Android-GMT-10";
                    if (!valueOf2.equals("-10.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    break;
                case 43066767:
                    if (!valueOf2.equals("-11.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT-11";
                    break;
                case 43067728:
                    if (!valueOf2.equals("-12.0")) {
                        str = "Android-GMT0";
                        break;
                    }
                    str = "Android-GMT-12";
                    break;
                default:
                    str = "Android-GMT0";
                    break;
            }
            // Subscribes to the chosen zone topic; completion goes to TaskDispatcher(11), a
            // different listener from the fixed topic's.
            FirebaseMessaging.getInstance().h.onSuccessTask(new TopicSubscribeTask(str, 10)).addOnCompleteListener(new TaskDispatcher(11));
        }
        PrefsManager prefsManager2 = PersonStore.get();
        // The start flag is written as true on every launch, after both subscriptions are queued.
        prefsManager2.prefs.edit().putBoolean(prefsManager2.startKey, true).apply();
        // The TaskRunnable gets this activity and is posted to the main looper with a 1000 ms
        // delay, so it runs after onCreate returns.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 3), 1000);
    }
}
