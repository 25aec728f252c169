/*
 * Adapts one captured object to many callback interfaces, so that a single class can act as a
 * success, failure, completion, continuation, activity-result, tab-configuration or search-close
 * listener. Each instance holds a target and a kind code, and both are fixed at construction.
 * Every callback casts the target to the type its kind implies, then either forwards to it or acts
 * on it, so a wrong pairing fails with a ClassCastException only when the callback runs. Methods
 * with several behaviours branch on kind, and any kind they do not list falls to their else
 * branch. The instance keeps no other state, so its callbacks have no required order.
 */
package app.callbacks

import app.callbacks2.CursorMapper
import app.callbacks2.ResultConsumer
import app.callbacks2.ResultListener
import app.callbacks2.SuccessCallback
import app.callbacks2.SwitchSupplier
import app.callbacks2.enqueueCall
import app.callbacks2.logDebug
import app.callbacks3.RegistrationResultHandler
import app.utils.BitmapSaver
import app.network.ApiClient
import search.StickerSearchFragment
import search.SearchFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.auth.FirebaseAuth
import com.inmobi.media.d1_2
import com.inmobi.media.e1_2
import com.zennevik.minovan.activity.EditProfileActivity
import com.zennevik.minovan.activity.ForgotActivity
import com.zennevik.minovan.activity.LoginActivity
import com.zennevik.minovan.activity.RegisterActivity
import com.zennevik.minovan.activity.SearchActivity
import com.zennevik.minovan.editor.CropActivity
import com.zennevik.minovan.editor.activity.TenorActivity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * The target can be an activity, a list, a string, a future, a store or a delegate callback,
 * depending on the kind; methods with a single behaviour ignore kind entirely.
 */
class TaskDispatcher(
    val target: Any,
    val kind: Int
) : OnSuccessListener<Any?>, Z7.f_2, androidx.activity.result.ActivityResultCallback<Any?>, OnCompleteListener<Any?>, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
    SearchView.OnCloseListener, SuccessContinuation<Any?, Any?>, Continuation<Any?, Any?>,
    OnFailureListener, S3.f_2, d4.b_2 {

    /**
     * POSTs a gzip-compressed JSON body to the request's URL and packs the outcome into a T3.b_2
     * of status code, redirect URL or null, and a long read from the body. Connection and encoding
     * failures do not throw: they become status 500 or 400 with a null URL and 0. An IOException
     * thrown once the body has been written, such as from reading responseCode, still propagates.
     */
    @Throws(IOException::class)
    fun sendRequest(request: A4.h_2): T3.b_2 {
        // The target must be a T3.c_2 here whatever the kind; its field g becomes the read timeout
        // and its field a supplies the encoder.
        val backend = target as T3.c_2
        val tag = X2.a_2.r("CctTransportBackend")
        // Level 4 is Log.INFO, matching the Log.i call it guards.
        val loggable = Log.isLoggable(tag, 4)
        val url = request.b as URL
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.g
        connection.doOutput = true
        // Redirects are not followed, so a 301, 302 or 307 reaches the status check below, and the
        // Location is returned to the caller instead of the body being re-posted automatically.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The header is set only when the request's d field is non-null.
        val apiKey = request.d as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream before the connection stream, and
            // closing it writes the gzip trailer, so the body is complete before responseCode is
            // read below.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder = backend.a
                    val payload = request.c as U3.n_2
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.b as E5.d_2
                    val encoderContext = E5.e_2(writer, config.a, config.b, config.c, config.d)
                    encoderContext.a(payload)
                    encoderContext.c()
                    // The BufferedWriter is never closed, so without this flush its buffered text
                    // would not reach the gzip stream before that stream is closed.
                    encoderContext.b.flush()
                }
            }
        } catch (e: ConnectException) {
            X2.a_2.l("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return T3.b_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            X2.a_2.l("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return T3.b_2(500, null, 0L)
        } catch (e: C5.b_2) {
            X2.a_2.l("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return T3.b_2(400, null, 0L)
        } catch (e: IOException) {
            X2.a_2.l("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return T3.b_2(400, null, 0L)
        }
        // This blocks until the server answers. An IOException here is not caught and leaves the
        // method.
        val responseCode = connection.responseCode
        val statusTag = X2.a_2.r("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        X2.a_2.j("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        X2.a_2.j("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Example: 200 reads and parses the body; 404 returns (404, null, 0) without reading the
        // body; 301, 302 and 307 skip to the Location branch; any other code, 308 included, is
        // returned like 404.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return T3.b_2(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // The parsed response's field a becomes the third value, and returning from
                    // inside use still closes both streams.
                    val nextRequestMillis = U3.v_2.a(BufferedReader(InputStreamReader(it))).a
                    return T3.b_2(responseCode, null, nextRequestMillis)
                }
            }
        }
        // Redirect: hand the new location back to the caller.
        val headerField = connection.getHeaderField("Location")
        return T3.b_2(responseCode, URL(headerField), 0L)
    }
    /**
     * Kinds 1 and 3 forward the value unchanged to a ResultConsumer target; every other kind
     * expects a ResultListener.
     */
    override fun accept(arg0: Any) {
        when (kind) {
            1,
            3 -> (target as ResultConsumer).invoke(arg0)
            else -> (target as ResultListener).invoke(arg0)
        }
    }
    /**
     * Serializes the session event to a string through a6.M.b.e and returns its UTF-8 bytes; the
     * debug line is fixed text and is not read from the event.
     */
    override fun apply(obj: Any): Any {
        val sessionEvent = obj as a6.L_2
        val encoded = a6.M.b.e(sessionEvent)
        Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
        return encoded.toByteArray(Charsets.UTF_8)
    }
    /**
     * Wraps content from an input method into a payload for the target AppCompatEditText and
     * returns true only when R.Y_2.j returns null for it. A failed call to c on API 25 or higher
     * returns false before anything is built.
     */
    fun commitContent(inputContentInfo: j6.d_2, flags: Int, bundle: Bundle?): Boolean {
        var extras = bundle
        val sdkInt = Build.VERSION.SDK_INT
        // Infix and binds tighter than !=, so this tests (flags and 1) != 0; for example flags 1
        // enters the block and flags 0 or 2 skips it.
        if (sdkInt >= 25 && flags and 1 != 0) {
            try {
                (inputContentInfo.b as T.g_2).c()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            val parcelable = (inputContentInfo.b as T.g_2).a() as Parcelable
            // A copy is made, so the caller's bundle is never modified; a null bundle gets a fresh
            // one.
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val contentInfo = inputContentInfo.b as T.g_2
        val clipData = ClipData(contentInfo.description, ClipData.Item(contentInfo.b()))
        val builder: R.f_2
        // On API 31 or higher U5.c_2 builds the payload; older versions fill the fields of an
        // R.g_2 directly, and both receive the same ClipData and the value 2.
        if (sdkInt >= 31) {
            builder = U5.c_2(clipData, 2)
        } else {
            val fallbackBuilder = R.g_2()
            builder = fallbackBuilder
            fallbackBuilder.b = clipData
            fallbackBuilder.c = 2
        }
        builder.b(contentInfo.d())
        builder.setExtras(extras)
        val build = builder.build()
        return R.Y_2.j(
            target as AppCompatEditText,
            build
        ) == null
    }
    /**
     * A null result leaves the activity unchanged. Otherwise the bitmap is decoded once and reused
     * both for the temp file, whose absolute path goes into profileImageUrl, and for the profile
     * image view.
     */
    override fun onActivityResult(obj: Any?) {
        if (obj != null) {
            val uri = obj as Uri
            val editProfileActivity = this.target as EditProfileActivity
            val bitmap =
                BitmapSaver.loadBitmapFromUri(editProfileActivity.applicationContext, uri)
            editProfileActivity.profileImageUrl = BitmapSaver.saveToTempFile(
                editProfileActivity.applicationContext,
                bitmap
            ).absolutePath
            val activityEditProfileBinding = editProfileActivity.binding
            (activityEditProfileBinding.profileImage as ShapeableImageView).setImageBitmap(bitmap)
        }
    }
    /**
     * The tab title is the list element at the same position, so the list needs at least position
     * + 1 entries, each a CharSequence.
     */
    override fun onConfigureTab(tab: com.google.android.material.tabs.TabLayout.Tab, position: Int) {
        tab.setText((this.target as ArrayList<*>)[position] as CharSequence)
    }
    /**
     * Kinds 26 to 28 each run in a database transaction. setTransactionSuccessful comes last
     * inside try and endTransaction sits in finally, so any exception rolls the work back.
     */
    override fun execute(): Any? {
        val captured = this.target
        when (kind) {
            26 -> {
                val eventStore =
                    captured as c4.c_2 as c4.i
                // The builder and the hash map are handed to the CursorMapper that c4.i.n applies
                // to the query cursor, and the result is cast to Y3.a_2.
                val metricsBuilder = j1.g_2(10)
                metricsBuilder.b = null
                metricsBuilder.c = ArrayList<Any>()
                metricsBuilder.d = null
                metricsBuilder.e = ""
                val hashMap = HashMap<Any?, Any?>()
                val database = eventStore.d()
                database.beginTransaction()
                try {
                    val clientMetrics = c4.i.n(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ), CursorMapper(eventStore, hashMap, metricsBuilder, 8)
                    ) as Y3.a_2
                    database.setTransactionSuccessful()
                    return clientMetrics
                } finally {
                    database.endTransaction()
                }
            }
            27 -> {
                val eventStore =
                    captured as c4.d_2 as c4.i
                // The cutoff is eventStore.b.a() minus eventStore.d.d; for example 1,000,000 minus
                // 600,000 gives 400,000, so rows with timestamp_ms below 400,000 are counted and
                // then deleted.
                val cutoff = eventStore.b.a() - eventStore.d.d
                val database = eventStore.d()
                database.beginTransaction()
                return try {
                    // The same argument array serves both the count query and the delete, so both
                    // use the same cutoff.
                    val strArr = arrayOf(java.lang.Long.toString(cutoff))
                    val rawQuery = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        strArr
                    )
                    try {
                        // Each group's row count and transport name go to h with MESSAGE_TOO_OLD
                        // before the rows are deleted, since the counts could not be read
                        // afterwards.
                        while (rawQuery.moveToNext()) {
                            eventStore.h(
                                rawQuery.getInt(0),
                                Y3.c_2.MESSAGE_TOO_OLD,
                                rawQuery.getString(1)
                            )
                        }
                    } finally {
                        rawQuery.close()
                    }
                    val delete =
                        database.delete("events", "timestamp_ms < ?", strArr)
                    database.setTransactionSuccessful()
                    // SQLiteDatabase.delete returns the number of rows removed, and that count is
                    // the result.
                    delete
                } finally {
                    database.endTransaction()
                }
            }
            28 -> {
                val eventStore = (captured as b4.i).i as c4.i
                val database = eventStore.d()
                database.beginTransaction()
                try {
                    // Clearing the dropped-event rows and stamping last_metrics_upload_ms with
                    // eventStore.b.a() share one transaction, so either both happen or neither
                    // does.
                    database.compileStatement("DELETE FROM log_event_dropped")
                        .execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.b.a()
                    ).execute()
                    database.setTransactionSuccessful()
                    return null
                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                // For each V3.j_2 returned by f(Y4.h_2(5)), uploader.c.a is called with 1 and
                // false.
                val uploader = captured as b4.j_2
                for (transportContext in (uploader.b as c4.i).f(Y4.h_2(5)) as Iterable<V3.j_2>) {
                    uploader.c.a(transportContext, 1, false)
                }
                return null
            }
        }
    }
    /**
     * Both branches return false, which under SearchView.OnCloseListener lets the view's default
     * close behaviour run.
     */
    override fun onClose(): Boolean {
        when (kind) {
            9 -> {
                val searchActivity = this.target as SearchActivity
                searchActivity.searchQuery = ""
                val activitySearchBinding = searchActivity.binding
                val viewPager = activitySearchBinding.viewPager as ViewPager2
                val supportFragmentManager = searchActivity.supportFragmentManager
                val fragment: Fragment? = SearchActivity.getCurrentFragment(
                    viewPager,
                    supportFragmentManager
                )
                // Only these two fragment types are searched again with the now empty query; any
                // other fragment is left as it is.
                if (fragment is SearchFragment) {
                    (fragment as SearchFragment).search(searchActivity.searchQuery)
                } else if (fragment is StickerSearchFragment) {
                    (fragment as StickerSearchFragment).search(searchActivity.searchQuery)
                }
                val activitySearchBinding2 = searchActivity.binding
                (activitySearchBinding2.searchView as SearchView).clearFocus()
                return false
            }
            else -> {
                // The query and nextPage are reset to empty and result is cleared before
                // loadResults runs.
                val tenorActivity = this.target as TenorActivity
                tenorActivity.query = ""
                val activityTenorBinding = tenorActivity.binding
                (activityTenorBinding.searchView as SearchView).clearFocus()
                tenorActivity.nextPage = ""
                val arrayList = tenorActivity.result
                arrayList.clear()
                tenorActivity.loadResults()
                return false
            }
        }
    }
    /**
     * The local named registerActivity holds the target for every kind, not only kind 7.
     */
    override fun onComplete(task: Task<Any?>) {
        val registerActivity = this.target
        when (kind) {
            // Kind 6 dismisses the loading dialog on both outcomes; success shows a toast, opens
            // LoginActivity and finishes this activity.
            6 -> {
                val forgotActivity = registerActivity as ForgotActivity
                val dialog = forgotActivity.loadingDialog
                dialog.dismiss()
                if (task.isSuccessful) {
                    Toast.makeText(
                        forgotActivity,
                        "Check Your Email",
                        0
                    ).show()
                    forgotActivity.startActivity(
                        Intent(
                            forgotActivity,
                            LoginActivity::class.java
                        )
                    )
                    forgotActivity.finish()
                    return
                }
                Toast.makeText(forgotActivity, "Something went wrong..", Toast.LENGTH_SHORT).show()
                return
            }
            // Kind 7 sends the register call only after a successful task with a non-null current
            // user. A null photoUrl turns into the text "null" through toString.
            7 -> {
                val activity = registerActivity as RegisterActivity
                if (task.isSuccessful) {
                    val firebaseAuth = FirebaseAuth.getInstance()
                    val currentUser = firebaseAuth.currentUser
                    if (currentUser != null) {
                        logDebug("firebase_displayName" + currentUser.displayName)
                        logDebug("firebase_uid" + currentUser.uid)
                        logDebug("firebase_photoUrl" + currentUser.photoUrl)
                        val apiService = ApiClient.create()
                        val name = (activity.binding.nameInput as EditText).text.toString()
                        val email = (activity.binding.emailInput as EditText).text.toString()
                        val photoUrl = currentUser.photoUrl.toString()
                        val uid = currentUser.uid
                        val call = apiService.register(name, email, photoUrl, uid, "0")
                        val applicationContext = activity.applicationContext
                        enqueueCall(
                            applicationContext, call,
                            RegistrationResultHandler(activity, 0),
                            RegistrationResultHandler(activity, 1),
                            SwitchSupplier(7)
                        )
                    }
                } else {
                    val dialog = activity.dialog
                    dialog.dismiss()
                    Toast.makeText(activity, "Something went wrong..", Toast.LENGTH_SHORT).show()
                }
                return
            }

            // Kind 12 passes the target Intent to R5.F_2.a and ignores the task's outcome.
            12 -> {
                R5.F_2.a(registerActivity as Intent)
                return
            }

            // Kind 13 completes b with null; trySetResult returns false rather than throwing if b
            // is already complete. Any other kind cancels the target ScheduledFuture with
            // cancel(false), which does not interrupt a run in progress.
            13 -> {
                (registerActivity as R5.H).b
                    .trySetResult(null)
                return
            }

            else -> {
                (registerActivity as ScheduledFuture<*>).cancel(false)
                return
            }
        }
    }
    /**
     * Kind is ignored: the target must be a CropActivity, and any failure stops the loading
     * animation and hides the view.
     */
    override fun onFailure(exc: Exception) {
        exc.printStackTrace()

        val cropActivity = this.target as CropActivity
        val activityCropBinding = cropActivity.binding
        (activityCropBinding.loadingView as View).clearAnimation()
        val activityCropBinding2 = cropActivity.binding
        (activityCropBinding2.loadingView as View).visibility = View.GONE
    }
    /**
     * Kind 0 passes the target and the result to e1_2.a, kind 15 forwards to a SuccessCallback,
     * and every other kind forwards to a Z.e_2.
     */
    override fun onSuccess(obj: Any?) {
        when (kind) {
            0 -> e1_2.a(this.target as d1_2, obj)
            15 -> (this.target as SuccessCallback).invoke(obj)
            else -> (this.target as Z.e_2).invoke(obj)
        }
    }
    /**
     * getResult(IOException::class.java) rethrows an IOException failure unchanged. The keys are
     * checked in order: registration_id, then unregistered, then error. Example: error "RST"
     * throws INSTANCE_ID_RESET, error "X" throws IOException("X"), a bundle with none of the keys
     * logs and throws SERVICE_NOT_AVAILABLE, and a null bundle throws it without logging.
     */
    override fun then(task: Task<Any?>): Any? {
        val result = task.getResult(IOException::class.java) as Bundle?
        if (result != null) {
            val string = result.getString("registration_id")
            if (string != null) {
                return string
            }

            val string2 = result.getString("unregistered")
            if (string2 != null) {
                return string2
            }

            val string3 = result.getString("error")
            if ("RST" == string3) {
                throw IOException("INSTANCE_ID_RESET")
            } else if (string3 != null) {
                throw IOException(string3)
            } else {
                Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        throw IOException("SERVICE_NOT_AVAILABLE")
    }
    /**
     * Kind 10 calls d on store.b under the store's lock, then registers the operation with a new
     * TaskCompletionSource through subscriber.a, calls subscriber.h() and returns that source's
     * task. Any other kind only casts the argument and returns an already completed task holding
     * the target.
     */
    override fun then(obj: Any?): Task<Any?> {
        when (kind) {
            10 -> {
                val topic = this.target as String
                val subscriber = obj as R5.C_2
                val operation = R5.z_2("S", topic)
                val store: R5.A_2 = subscriber.h
                synchronized(store) {
                    store
                        .b
                        .d(operation.c)
                }
                val taskCompletionSource = TaskCompletionSource<Any?>()
                subscriber.a(operation, taskCompletionSource)
                val task2 = taskCompletionSource.task

                subscriber.h()
                return task2
            }
            else -> {
                obj as W5.e_2
                return Tasks.forResult<Any?>(this.target as W5.h_2)
            }
        }
    }
}
