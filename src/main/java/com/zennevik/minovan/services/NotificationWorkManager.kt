/*
 * A background worker reads a JSON string stored under NOTIFICATION_DATA and maps it to
 * NotificationDataModel with Gson. It then launches a NotificationCallback with that model, the
 * worker itself, a random int and the application context.
 */
package com.zennevik.minovan.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.zennevik.minovan.model.NotificationDataModel
import java.util.Random
import notifications.NotificationCallback

class NotificationWorkManager(
    applicationContext: Context,
    workerParameters: WorkerParameters
) : Worker(applicationContext, workerParameters) {
    override fun doWork(): Result {
        val notificationData = inputData.getString(NOTIFICATION_DATA)
        val data = Gson().fromJson(notificationData, NotificationDataModel::class.java)
        val context = applicationContext
        val nextInt = Random().nextInt()

        val worker = this
        // runBlocking returns only after the coroutines started as children of its scope complete,
        // and the launch receives that scope.
        runBlocking(Dispatchers.IO) {
            coroutines.CoroutineLauncher.launch(
                this, null, NotificationCallback(data!!, worker, nextInt, context, null),3
            )
        }
        // Success is reported whenever the launch returns without throwing.
        return Result.success()
    }

    companion object {
        /**
         * The key under which the caller must put the JSON string into the work's input Data.
         */
        const val NOTIFICATION_DATA = "notificationData"
    }
}
