/*
 * Checks the program's start with no server behind it: after its delay the splash picks the login
 * screen or the main shell, subscribes Firebase topics and records its state in PersonStore's
 * prefs. startSplash builds the splash, moves the paused main looper 1100 ms ahead and returns the
 * intent it started. The first test follows that intent through login's Skip to MainActivity, then
 * starts again and lands straight in the main shell. gmtTopicFor sets the stored subscribe flag
 * and the default time zone and clears every topic before starting the splash, so it can report
 * the Android-GMT topic that start added. TimeZone.setDefault changes the JVM-wide zone, so it is
 * restored after each test.
 */
package com.zennevik.minovan

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatDelegate
import app.callbacks2.PersonStore
import com.google.firebase.messaging.FirebaseMessaging
import com.zennevik.minovan.activity.LoginActivity
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.TimeZone

/** A1, A2 (Skip), B1: the program's start, from the Application to the main shell. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Captured when the test instance is built, before any test changes the zone.
     */
    private val defaultZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(defaultZone)

    private fun startSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // 1100 ms of looper time passes the splash's delay without any real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue("the splash leaves the back stack", splash.isFinishing)
        // Returns null if the splash started nothing.
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstRunGoesThroughLoginAndSkipOpensTheMainShellThenLaterStartsGoStraightThere() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MinoVan)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertTrue("the store is ready", PersonStore.getInstance() != null)

        val toLogin = startSplash()
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        assertTrue("androidNew is subscribed on every start", "androidNew" in FirebaseMessaging.subscribedTopics())

        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        AppHarness.touch(login.findViewById<ImageButton>(R.id.btn_skip))
        val toMain = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertTrue(login.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.binding.bottomNavigationView.isShown)

        // Within the same test, state left by the first run makes the second splash skip login.
        assertEquals(MainActivity::class.java.name, startSplash().component!!.className)
    }

    private fun gmtTopicFor(zone: String, storedFlag: Boolean = false): String? {
        val store = PersonStore.getInstance()
        // commit writes synchronously, so the splash reads the flag that was just set.
        store.prefs.edit().putBoolean(store.firebaseTopicSubscribeKey, storedFlag).commit()
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        // Clearing every topic first means the topic found below can only come from this start.
        FirebaseMessaging.subscribedTopics().forEach { FirebaseMessaging.getInstance().unsubscribeFromTopic(it) }
        startSplash()
        return FirebaseMessaging.subscribedTopics().firstOrNull { it.startsWith("Android-GMT") }
    }

    @Test
    fun theOffsetTopicRoundsTheStandardOffsetUpToWholeHours() {
        // Rounding up moves toward positive infinity: +5:30 gives 6 and -3:30 gives -3 rather than
        // -4. New York is read at its standard -5, and the +14 zone gives 0.
        assertEquals("Android-GMT6", gmtTopicFor("Asia/Kolkata"))            // +5:30
        assertEquals("Android-GMT-5", gmtTopicFor("America/New_York"))      // -5:00 (standard time)
        assertEquals("Android-GMT-3", gmtTopicFor("America/St_Johns"))      // -3:30
        assertEquals("Android-GMT0", gmtTopicFor("Pacific/Kiritimati"))     // +14:00 is out of range
    }

    @Test
    fun aSubscribedOffsetTopicIsStoredAndNotAskedForAgain() {
        val store = PersonStore.getInstance()
        assertEquals("Android-GMT1", gmtTopicFor("Europe/Berlin"))
        // idle runs the work posted to the main looper before the stored flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(store.prefs.getBoolean(store.firebaseTopicSubscribeKey, false))
        // With the flag already stored as true, the splash subscribes no Android-GMT topic,
        // whatever the zone.
        assertEquals(null, gmtTopicFor("Asia/Tokyo", storedFlag = true))
        assertTrue("the start is recorded", store.prefs.getBoolean(store.startKey, false))
    }
}
