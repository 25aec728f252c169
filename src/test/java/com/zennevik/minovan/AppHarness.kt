package com.zennevik.minovan

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.callbacks2.PersonStore
import app.network.ApiClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * What the tests share: the program's start as Android does it (the manifest's providers, then the
 * Application that Robolectric has made), the backend stand-in on a free port, and waiting for
 * replies that come from background threads.
 */
object AppHarness {
    /** Starts the backend stand-in on a free port and points the app's client at it. */
    fun startServer(): StubServer = StubServer.start(0).also { ApiClient.baseUrl = it.baseUrl() }

    fun stopServer(server: StubServer?) {
        server?.stop()
        ApiClient.baseUrl = ApiClient.DEFAULT_BASE_URL
    }

    /** Creates each provider the manifest declares, as Android does before the app's first screen. */
    fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (p in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(p.name) as Class<ContentProvider>).create(p)
        }
    }

    /** Stores a signed-in user as the login flow does (the stand-in's seed user by default). */
    fun signIn(userId: String = "1", userKey: String = "demo-key") {
        val store = PersonStore.getInstance()
        store.setUserId(userId)
        store.setUserKey(userKey)
    }

    /** Runs the main looper for real time until [done] holds or [millis] pass; answers [done]. */
    fun settle(millis: Long = 3000, done: () -> Boolean = { false }): Boolean {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** Sets up the activity that [intent] names, as the system would after startActivity. */
    fun <T : Activity> launch(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The screen [from] opened last, set up. */
    fun <T : Activity> next(from: Activity): T =
        launch(shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} opened no screen"))

    /**
     * Touches [view] at its centre through its window, as a finger does: the touch goes to whatever
     * view lies there, so a view that is covered, hidden or 0 px in size is not reached.
     */
    fun touch(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        check(view.isShown && view.width > 0 && view.height > 0) { "$view is not shown (${view.width}x${view.height} px)" }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(t, t, action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
