/*
 * Checks two ways a notification gets posted under Robolectric: a FirebasePushNotification service
 * handed a RemoteMessage, and a NotificationWorkManager job enqueued through WorkManager with a
 * Gson-serialised NotificationDataModel. Each test starts a StubServer and installs providers in
 * start, and stop hands the same server back. Posted notifications are read from the shadow
 * NotificationManager. The push test follows the posted notification's content intent into
 * StickerPackDetailActivity to show it opens the pack named in action_value.
 */
package com.zennevik.minovan

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.model.NotificationDataModel
import com.zennevik.minovan.services.FirebasePushNotification
import com.zennevik.minovan.services.NotificationWorkManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** F1, F2: a push message and the notification worker, each through its host. */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    /**
     * Set in start and handed to AppHarness.stopServer after every test.
     */
    private var server: StubServer? = null
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read asks the shadow afresh and sees notifications posted since the last
     * check.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Before
    fun start() {
        server = AppHarness.startServer()
        AppHarness.installProviders()
    }

    @After
    fun stop() = AppHarness.stopServer(server)

    @Test
    fun aPackPushPostsANotificationThatOpensThatPackButNothingWithoutPermission() {
        // The picture's URL is built from the server's base URL by replacing its "api_v3/" part,
        // so a base ending ".../api_v3/" gives ".../files/packs/p3_1.png".
        val data = JSONObject(mapOf("title" to "New pack", "body" to "Hearts is here", "image" to server!!.baseUrl().replace("api_v3/", "files/packs/p3_1.png"),
            "type" to "1", "action_value" to "love03abcd"))
        // The payload travels as one JSON string under the "data" key, next to a "from" topic.
        val message = RemoteMessage(Bundle().apply { putString("from", "/topics/androidNew"); putString("data", data.toString()) })
        // Built through Robolectric so the service's create step runs before any message arrives.
        val service = Robolectric.buildService(FirebasePushNotification::class.java).create().get()

        service.onMessageReceived(message)
        AppHarness.settle(1000)
        // Before POST_NOTIFICATIONS is granted, the message must leave no notification, even after
        // a 1000 ms settle.
        assertTrue(notifications.isEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The same message is delivered again after the grant; the single() below then also shows
        // the first, refused delivery did not post late.
        service.onMessageReceived(message)
        assertTrue(AppHarness.settle(5000) { notifications.isNotEmpty() })
        val posted = notifications.single()
        assertEquals("New pack", posted.extras.getString(Notification.EXTRA_TITLE))
        // A large icon is present only if the picture at the server URL was fetched and set.
        assertTrue("the picture is fetched", posted.getLargeIcon() != null)
        val open = shadowOf(posted.contentIntent).savedIntent
        // The content intent's saved Intent is launched as a tap would launch it, and the detail
        // screen must show "Hearts" for the key "love03abcd".
        val detail = AppHarness.launch<StickerPackDetailActivity>(open)
        assertTrue(AppHarness.settle(5000) { detail.binding.titleText.text.toString() == "Hearts" })
    }

    @Test
    fun aPushWithNoPicturePostsItsNotificationAllTheSame() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // No "image" key, so there is no picture to fetch.
        val data = JSONObject(mapOf("title" to "New pack", "body" to "Hearts is here", "type" to "1", "action_value" to "love03abcd"))
        val message = RemoteMessage(Bundle().apply { putString("from", "/topics/androidNew"); putString("data", data.toString()) })
        Robolectric.buildService(FirebasePushNotification::class.java).create().get().onMessageReceived(message)
        assertTrue(AppHarness.settle(5000) { notifications.isNotEmpty() })
        assertEquals("New pack", notifications.single().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun theWorkerPostsTheNotificationItsInputDescribes() {
        // The third field is left empty; the fifth, "morn06abcd", must come back as the content
        // intent's uniqueKey extra.
        val input = Gson().toJson(NotificationDataModel("Good morning", "New greetings stickers", "", "1", "morn06abcd"))
        val request = OneTimeWorkRequestBuilder<NotificationWorkManager>()
            .setInputData(workDataOf(NotificationWorkManager.NOTIFICATION_DATA to input)).build()
        val work = WorkManager.getInstance(app)
        work.enqueue(request)
        // The notification is awaited first, then the job's state, which must reach SUCCEEDED
        // rather than merely stop running.
        assertTrue(AppHarness.settle(10000) { notifications.isNotEmpty() })
        assertTrue(AppHarness.settle(5000) { work.getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED })
        val posted = notifications.single()
        assertEquals("Good morning", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("New greetings stickers", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("morn06abcd", shadowOf(posted.contentIntent).savedIntent.getStringExtra("uniqueKey"))
    }
}
