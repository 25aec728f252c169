@file:JvmName("AppHelpersKt")

package app.callbacks2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.Toast
import app.ads.RetryTransformer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Stack

/** The app's own helpers that its screens and callbacks share. */

private const val TAG = "MinoVan"

/** The open screens, oldest first: screens add themselves; finishAllActivities closes them. */
@JvmField
val activityStack = Stack<Activity>()

fun debugLog(message: String) {
    Log.d(TAG, message)
}

fun logDebug(message: String) = debugLog(message)

fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

@JvmName("showToastOn")
fun Context.showToast(message: String) = showToast(this, message)

/** A short buzz as tap feedback. */
@Suppress("DEPRECATION")
fun vibrate(context: Context) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrator.vibrate(50)
    }
}

@JvmName("vibrateOn")
fun Context.vibrate() = vibrate(this)

/** The SIM's country code, upper case; empty without a SIM. */
fun getSimCountry(context: Context): String {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    return telephony?.simCountryIso.orEmpty().uppercase()
}

@JvmName("getSimCountryOf")
fun Context.getSimCountry(): String = getSimCountry(this)

/** The select-content analytics event: what was chosen (id) and of which type. */
fun logSelectContent(id: String, type: String) {
    debugLog("select_content: $type $id")
}

fun logSelectContentId(type: String, option: String) = logSelectContent(option, type)

fun addActivity(activity: Activity) {
    activityStack.push(activity)
}

/** Finishes every screen on the stack and empties it. */
fun finishAllActivities() {
    while (activityStack.isNotEmpty()) {
        activityStack.pop().finish()
    }
}

/** The Activity behind a context, through its ContextWrappers; null when there is none. */
fun findActivity(context: Context): Activity? {
    var current: Context? = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

@JvmName("findActivityOf")
fun Context.findActivity(): Activity? = findActivity(this)

/**
 * Runs supplier on the main thread, then firstCallback on the IO dispatcher, then hands its
 * result to callback on the main thread.
 */
fun launchInScope(
    coroutineScope: CoroutineScope,
    supplier: () -> Any?,
    firstCallback: () -> Any?,
    callback: (Any?) -> Any?,
): Job = coroutineScope.launch(Dispatchers.Main) {
    supplier()
    val result = withContext(Dispatchers.IO) { firstCallback() }
    callback(result)
}

fun subscribeToSubscriptionFlow(
    coroutineScope: CoroutineScope,
    supplier: () -> Any?,
    firstCallback: () -> Any?,
    callback: (Any?) -> Any?,
): Job = launchInScope(coroutineScope, supplier, firstCallback, callback)

private const val SHORT_RETRY_DELAY_MS = 1_000L
private const val LONG_RETRY_DELAY_MS = 5_000L

/**
 * Sends call off the main thread, retrying twice after delayMs when it fails; then, on the main
 * thread, gives the reply to onSuccess or the last error to onError (after a toast that says the
 * request failed), and runs onFinally either way.
 */
private fun <T : Any> subscribeWithRetry(
    context: Context,
    call: Observable<T>,
    delayMs: Long,
    onSuccess: (T) -> Any?,
    onError: (Throwable) -> Any?,
    onFinally: () -> Any?,
): Disposable = call
    .retryWhen(RetryTransformer(delayMs))
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .doFinally { onFinally() }
    .subscribe({ onSuccess(it) }, { error ->
        debugLog("request failed: $error")
        showToast(context, "Something went wrong, please try again")
        onError(error)
    })

fun <T : Any> subscribeWithShortRetry(
    context: Context,
    call: Observable<T>,
    onSuccess: (T) -> Any?,
    onError: (Throwable) -> Any?,
    onFinally: () -> Any?,
): Disposable = subscribeWithRetry(context, call, SHORT_RETRY_DELAY_MS, onSuccess, onError, onFinally)

@JvmName("subscribeWithShortRetryOn")
fun <T : Any> Context.subscribeWithShortRetry(
    call: Observable<T>,
    onSuccess: (T) -> Any?,
    onError: (Throwable) -> Any?,
    onFinally: () -> Any?,
): Disposable = subscribeWithShortRetry(this, call, onSuccess, onError, onFinally)

fun <T : Any> subscribeWithLongRetry(
    context: Context,
    call: Observable<T>,
    callback: (T) -> Any?,
    errorCallback: (Throwable) -> Any?,
    suppressErrorToast: () -> Any?,
): Disposable = subscribeWithRetry(context, call, LONG_RETRY_DELAY_MS, callback, errorCallback, suppressErrorToast)

fun <T : Any> enqueueCall(
    context: Context,
    call: Observable<T>,
    onSuccess: (T) -> Any?,
    onError: (Throwable) -> Any?,
    onFinally: () -> Any?,
): Disposable = subscribeWithShortRetry(context, call, onSuccess, onError, onFinally)

fun <T : Any> enqueueApiCall(
    context: Context,
    call: Observable<T>,
    onSuccess: (T) -> Any?,
    onError: (Throwable) -> Any?,
    onFinally: () -> Any?,
): Disposable = subscribeWithShortRetry(context, call, onSuccess, onError, onFinally)
