package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import app.callbacks2.debugLog
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.SplashActivity
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.model.NotificationDataModel
import kotlinx.coroutines.CoroutineScope
import java.net.URL
import kotlin.jvm.internal.Ref

private const val CHANNEL_ID = "push_notifications"

/**
 * A push message's notification as a block for CoroutineLauncher.launch (run off the main
 * thread): the screen it opens is put into notificationOpen, then it is shown under id.
 * continuation is not used.
 */
fun ActivityCallback(
    image: String,
    notificationOpen: Ref.ObjectRef<Any?>,
    type: String,
    context: Context,
    actionValue: String,
    id: Int,
    title: String,
    body: String,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = {
    val intent = openIntent(context, type, actionValue)
    notificationOpen.element = intent
    showNotification(context, id, title, body, image, intent)
}

/** The worker's notification, made from data the same way as a push message's. */
fun NotificationCallback(
    data: NotificationDataModel,
    worker: Worker,
    id: Int,
    context: Context,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = {
    showNotification(context, id, data.title, data.body, data.image, openIntent(context, data.type, data.actionValue))
}

/**
 * The screen a notification opens, chosen like a home banner: type "1" a community pack (its
 * uniqueKey in actionValue, with the notification's interstitial), "2" and "3" a web page; any
 * other type starts the app.
 */
fun openIntent(context: Context, type: String, actionValue: String): Intent {
    val intent = when {
        type == "1" && actionValue.isNotEmpty() -> Intent(context, StickerPackDetailActivity::class.java)
            .putExtra("uniqueKey", actionValue)
            .putExtra("notificationAds", true)
        (type == "2" || type == "3") && actionValue.isNotEmpty() -> Intent(Intent.ACTION_VIEW, Uri.parse(actionValue))
        else -> Intent(context, SplashActivity::class.java)
    }
    return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
}

/** Shows title and body (and the picture at image, when it can be fetched) under id; tapping it starts open. */
fun showNotification(context: Context, id: Int, title: String, body: String, image: String, open: Intent) {
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_HIGH))
    }
    val pendingIntent = PendingIntent.getActivity(
        context, id, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_baseline_notification_active_24)
        .setContentTitle(title)
        .setContentText(body)
        .setAutoCancel(true)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setContentIntent(pendingIntent)
    val picture = loadPicture(image)
    if (picture != null) {
        builder.setLargeIcon(picture).setStyle(NotificationCompat.BigPictureStyle().bigPicture(picture))
    }
    try {
        NotificationManagerCompat.from(context).notify(id, builder.build())
    } catch (e: SecurityException) {
        debugLog("notification not allowed: ${e.message}")
    }
}

/** The picture at url, or null when there is none or it cannot be fetched. */
private fun loadPicture(url: String): Bitmap? {
    if (url.isEmpty()) return null
    return try {
        URL(url).openStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        debugLog("notification image not loaded: ${e.message}")
        null
    }
}
