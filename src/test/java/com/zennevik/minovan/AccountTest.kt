/*
 * Drives the account screens under Robolectric against a StubServer: login from the splash, e-mail
 * registration, Google sign-in, password reset, sign-out, account deletion, the remove-ads row and
 * profile editing. Each test gets a fresh server and the manifest's providers in start, and stop
 * undoes the process-wide state a test can leave, so the next one begins signed out, with nothing
 * owned and ads not removed. Helpers chain screens by clicking a view and launching the intent the
 * activity recorded, and assertions read both the UI and the server's stored users.
 */
package com.zennevik.minovan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.callbacks2.PersonStore
import billing.AppComponent
import com.android.billingclient.api.BillingClient
import com.google.firebase.auth.FirebaseAuth
import com.zennevik.minovan.activity.EditProfileActivity
import com.zennevik.minovan.activity.ForgotActivity
import com.zennevik.minovan.activity.LoginActivity
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.activity.RegisterActivity
import com.zennevik.minovan.activity.SettingActivity
import com.zennevik.minovan.activity.SplashActivity
import googleid.DeviceCredentialManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.time.Duration

/** A2-A5: sign-in, e-mail registration, settings (sign out, delete account) and edit profile, from the start. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Created fresh in start before each test, so every test sees only the server's seed data plus
     * what it sends.
     */
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = AppHarness.startServer()
        AppHarness.installProviders()
    }

    @After
    fun stop() {
        AppHarness.stopServer(server)
        // Clears any Firebase user a test signed in, so the next test begins with currentUser
        // null, as registerRefusesAnEmptyFieldAndSendsNothing asserts.
        FirebaseAuth.getInstance().signOut()
        // With no arguments no product counts as owned, so a purchase marked in one test does not
        // carry into the next.
        BillingClient.setOwnedForTest()
        AppComponent.adsRemoved = false
    }

    /** The screen the splash opens on a first run. */
    private fun loginScreen(): LoginActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper's clock 1.1 s without real waiting, letting the splash's posted
        // start of the next screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        return AppHarness.next(splash)
    }

    /** Taps the view and sets up the screen it opens (past the main shell's permission request). */
    private fun <T : Activity> tap(from: Activity, id: Int): T {
        from.findViewById<View>(id).performClick()
        // Pops recorded intents until one names a component, skipping implicit ones such as a
        // permission request; if the queue empties first, nextStartedActivity answers null, the
        // sequence ends and first throws NoSuchElementException.
        return AppHarness.launch(generateSequence { shadowOf(from).nextStartedActivity }.first { it.component != null })
    }

    private fun register(login: LoginActivity, name: String, email: String, password: String): RegisterActivity {
        val register: RegisterActivity = tap(login, R.id.register_entry)
        register.findViewById<EditText>(R.id.register_name).setText(name)
        register.findViewById<EditText>(R.id.register_email).setText(email)
        register.findViewById<EditText>(R.id.register_password).setText(password)
        // Only clicks; callers settle themselves, because the reply arrives from a background
        // thread.
        register.findViewById<View>(R.id.register_button).performClick()
        return register
    }

    /**
     * single throws when no stored user, or more than one, has that address, so this also checks
     * the server stored exactly one.
     */
    private fun userByEmail(email: String) = server.store().users.values.single { it.email == email }

    /** Settings, from the intent the home screen's settings button builds. */
    private fun settings(): SettingActivity = AppHarness.launch(Intent(RuntimeEnvironment.getApplication(), SettingActivity::class.java))

    @Test
    fun registerRefusesAnEmptyFieldAndSendsNothing() {
        val users = server.store().users.size
        val register = register(loginScreen(), "Ann", "ann@example.com", "")
        // With no condition settle waits the whole 500 ms, time enough for any request that would
        // have been sent to reach the server.
        AppHarness.settle(500)
        assertEquals("Please Enter all details..", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(register).nextStartedActivity)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(users, server.store().users.size)
    }

    @Test
    fun googleSignInAndRegisterStoreTheUserTheStandInMadeAndOpenTheMainShell() {
        val login = loginScreen()
        login.findViewById<View>(R.id.google_sign_in).performClick()
        assertTrue(AppHarness.settle(5000) { shadowOf(login).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        val google = userByEmail(DeviceCredentialManager.TEST_ACCOUNT_EMAIL)
        assertEquals(DeviceCredentialManager.TEST_ACCOUNT_NAME, google.name)
        // The login stores the server's id and key for the Google user, and the login type google,
        // in PersonStore.
        assertEquals(listOf(google.id, google.key, "google"), PersonStore.getInstance().run { listOf(userId, userKey, loginType) })

        // The login screen again, as the app opens it for a signed-out user.
        val again: LoginActivity = AppHarness.launch(Intent(login, LoginActivity::class.java).putExtra("status", true))
        val register = register(again, "Ann", "ann@example.com", "secret1")
        assertTrue(AppHarness.settle { shadowOf(register).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(register).nextStartedActivity.component!!.className)
        val ann = userByEmail("ann@example.com")
        assertEquals("Ann", ann.name)
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, ann.uuid)
        assertEquals(listOf(ann.id, ann.key, "firebase"), PersonStore.getInstance().run { listOf(userId, userKey, loginType) })
    }

    @Test
    fun forgotPasswordFromTheLoginScreenReportsTheResetMail() {
        val forgot: ForgotActivity = tap(loginScreen(), R.id.forgot_entry)
        forgot.findViewById<EditText>(R.id.email_input).setText("ann@example.com")
        forgot.findViewById<View>(R.id.send_button).performClick()
        assertTrue(AppHarness.settle {
            // The Snackbar's text view is found through the window; until it appears the lookup
            // answers null and the comparison is false, so settle keeps polling.
            forgot.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text ==
                "if this account exist, then reset password sent to your email."
        })
    }

    @Test
    fun googleSignInWithTheBackendDownStaysOnTheLoginScreen() {
        // Stopped before any request, so the sign-in's backend call fails and its failure path is
        // what gets checked.
        server.stop()
        val login = loginScreen()
        login.findViewById<View>(R.id.google_sign_in).performClick()
        // The wait succeeds once the loading dialog has closed and at least one toast was shown,
        // which is how the failure ends; no screen may open.
        assertTrue(AppHarness.settle(8000) { !login.loadingDialog.isShowing && ShadowToast.shownToastCount() > 0 })
        assertNull(shadowOf(login).nextStartedActivity)
        assertEquals("", PersonStore.getInstance().userKey)
    }

    @Test
    fun signOutClearsTheUserAndSettingsThenOfferSignIn() {
        // Stores seed user 1 in PersonStore directly, without going through the login screens.
        AppHarness.signIn()
        val settings = settings()
        assertEquals(View.GONE, settings.binding.signedOutLayout.visibility)
        // Tapping the row finishes settings and opens MainActivity, which tap sets up and answers.
        val main: MainActivity = tap(settings, R.id.sign_out_row)
        assertTrue(settings.isFinishing)
        assertEquals("", PersonStore.getInstance().userId)

        val after: SettingActivity = AppHarness.launch(Intent(main, SettingActivity::class.java))
        assertEquals(View.VISIBLE, after.binding.signedOutLayout.visibility)
        assertFalse(after.findViewById<View>(R.id.sign_out_row).isShown)
        val login: LoginActivity = tap(after, R.id.signed_out_layout)
        assertTrue(login.openedFromApp)
    }

    @Test
    fun theRemoveAdsRowBuysOnlyWhatBillingSaysIsOwned() {
        val settings = settings()
        settings.findViewById<View>(R.id.premium_row).performClick()
        // The full 500 ms passes so that a purchase, had one been made, would have had time to set
        // the flag.
        AppHarness.settle(500)
        assertFalse(AppComponent.adsRemoved)
        // From here billing reports remove_ads as owned, so the second click is expected to set
        // adsRemoved.
        BillingClient.setOwnedForTest("remove_ads")
        settings.findViewById<View>(R.id.premium_row).performClick()
        assertTrue(AppHarness.settle { AppComponent.adsRemoved })
    }

    @Test
    fun deleteAccountRemovesTheUserOnTheStandIn() {
        AppHarness.signIn()
        val settings = settings()
        settings.findViewById<View>(R.id.account_row).performClick()
        assertTrue(AppHarness.settle { settings.binding.signedOutLayout.visibility == View.VISIBLE })
        // 1 is the id AppHarness.signIn stores, so the removed user is the signed-in one.
        assertFalse(server.store().users.containsKey("1"))
        assertEquals("", PersonStore.getInstance().userKey)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked photo is decoded for the preview
    fun editProfileChangesTheNameAndDropsARemovedPhoto() {
        AppHarness.signIn()
        val edit: EditProfileActivity = tap(settings(), R.id.language_row)
        val name = edit.findViewById<EditText>(R.id.name_input)
        // The name field fills from the server after launch, hence the wait for the seed user's
        // name.
        assertTrue(AppHarness.settle { name.text.toString() == "Demo User" })

        // A photo picked, then removed: the save sends none, and the stand-in keeps none.
        val photo = File(edit.cacheDir, "me.png")
        // A real 40 by 40 PNG in the cache directory, so the activity has a file to decode for its
        // preview.
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        edit.findViewById<View>(R.id.image_container).performClick()
        val pick = shadowOf(edit).nextStartedActivityForResult
        // Answers the picker request as the system would, with the file's URI as the result data.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue(edit.profileImageUrl != null)
        edit.findViewById<View>(R.id.option_three).performClick()
        assertNull(edit.binding.d.drawable)

        name.setText("Renamed")
        // option_two saves; the success toast is awaited because the request runs off the main
        // thread.
        edit.findViewById<View>(R.id.option_two).performClick()
        assertTrue(AppHarness.settle { ShadowToast.getTextOfLatestToast() == "Profile updated" })
        val user = server.store().users.getValue("1")
        assertEquals("Renamed", user.name)
        // An empty string rather than the picked file shows that no photo reached the server.
        assertEquals("", user.profileImage)
    }
}
