/*
 * Starts the whole app as a launch would and, rather than asserting, records every screen it
 * reaches. Each step builds the next activity from the Intent the previous one recorded, loading
 * the class named in its component, so no screen class is named in the code. ApiClient.baseUrl is
 * pointed at the server before any activity runs, and the try/finally stops the server even when a
 * step throws. The main looper stays paused: idleFor moves its clock past the splash delay, while
 * the main shell is given real time so that replies from other threads can arrive. show() renders
 * each screen to a PNG and prints its visible view tree through dump().
 */
package com.zennevik.minovan

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.ApiClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * The program's start under Robolectric: the backend stand-in on a free local port, the
 * Application and the manifest's launcher activity (providers first, as Android does), then the
 * screen the splash opens after its delay (and, from the login screen, Skip to the main shell). Each screen reached is written to
 * target/screenshots/<Activity>.png and its view tree is printed.
 * Not a unit test (its name does not end in Test): run it with `mvn -q test -Dtest=RunApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunApp {
    @Test
    fun run() {
        // Port 0 lets the system choose a free port; baseUrl then reports the one it chose.
        val server = StubServer.start(0)
        ApiClient.baseUrl = server.baseUrl()
        println("backend stand-in: ${server.baseUrl()}")
        try {
            val app = RuntimeEnvironment.getApplication()
            // getLaunchIntentForPackage returns null when the manifest declares no launcher
            // activity, and error then stops the run with that message.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("no MAIN/LAUNCHER activity in the manifest")
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(launch.component!!.className) as Class<Activity>
            println("Application: ${app.javaClass.name}, launcher activity: ${cls.name}")
            // providers can be null when the manifest declares none, which is why the loop uses
            // orEmpty.
            val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            for (p in providers.orEmpty()) {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(p.name) as Class<ContentProvider>).create(p)
                println("provider: ${p.name} (${p.authority})")
            }

            val splash = Robolectric.buildActivity(cls, launch).setup().get()
            // idle runs the tasks posted during setup, so show() draws the screen after that work
            // has run.
            shadowOf(Looper.getMainLooper()).idle()
            show(splash)

            // Moves the paused main looper's clock 1100 ms ahead, past the splash's delay, so its
            // delayed start runs without any real wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            // Robolectric only records the started intent and does not build that activity, hence
            // the explicit buildActivity that follows.
            val next = shadowOf(splash).nextStartedActivity ?: error("the splash opened no screen")
            @Suppress("UNCHECKED_CAST")
            val nextClass = Class.forName(next.component!!.className) as Class<Activity>
            val screen = Robolectric.buildActivity(nextClass, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            show(screen)

            // On a first run, Skip on the login screen opens the main shell, whose home feed asks the backend.
            val skip = screen.findViewById<View>(R.id.btn_skip)
            // When the screen has no btn_skip, the run goes straight to the toast summary.
            if (skip != null) {
                skip.performClick()
                val toMain = shadowOf(screen).nextStartedActivity ?: error("Skip opened no screen")
                @Suppress("UNCHECKED_CAST")
                val mainClass = Class.forName(toMain.component!!.className) as Class<Activity>
                val main = Robolectric.buildActivity(mainClass, toMain).setup().get()
                // idle only runs what is already queued. This loop keeps idling for 5000 ms of
                // wall-clock time, sleeping 50 ms between rounds, so replies handled on other
                // threads can post back and run on the main looper.
                val deadline = System.currentTimeMillis() + 5000
                while (System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(50)
                }
                show(main)
            }
            // Printed once every screen has run, so the count covers toasts from the whole run.
            println("toasts shown: ${org.robolectric.shadows.ShadowToast.shownToastCount()}" +
                (org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.let { ", the last: \"$it\"" } ?: ""))
        } finally {
            server.stop()
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}: window ${root.width}x${root.height}")
        dump(root, 0)
        // The bitmap takes the decor view's current size. With native graphics mode, draw renders
        // real pixels into it, and those pixels are what the PNG stores.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The file name is the activity's simple class name, so a later run overwrites the same
        // screen's file.
        val out = File("target/screenshots/${activity.javaClass.simpleName}.png").absoluteFile
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $out")
    }

    private fun dump(v: View, depth: Int) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (v.visibility != View.VISIBLE) return
        // Ids whose top byte is zero, such as those from View.generateViewId, belong to no
        // resource package, so only the others are looked up. runCatching turns a missing resource
        // entry into no name instead of an exception.
        val id = if (v.id != View.NO_ID && v.id ushr 24 != 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text +
            " [${v.left},${v.top} ${v.width}x${v.height}]")
        // Each child is printed one level deeper, indented two spaces per level.
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
