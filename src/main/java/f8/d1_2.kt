/*
 * One adapter serves many interfaces. The Int a chooses behavior where a method has variants, and
 * each method casts b to the type it expects, so a call whose b holds a different type throws. The
 * constructors fix a: 4 for a checked non-null zzaf, 6 for u3.a_2 and 9 for p5.j_2. The Int
 * constructor stores kind as a. Callers must pair each method with a matching b.
 */
package f8

import app.callbacks2.showToast
import java.util.Objects as ObjectHelper
import minovan.home.HomeFragment
import app.sticker.ui3.MyPacksFragment
import com.android.billingclient.api.BillingResult
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.internal.zzaf
import android.os.ParcelFileDescriptor
import android.util.Log

import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

import org.json.JSONException
import org.json.JSONObject

class d1_2(var b: Any?, val a: Int): io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any>, O6.b_2,
    h3.c_2, org.chromium.net.c_2,
    SuccessContinuation<x5.a_2?, Void?>, billing.BillingCallback {

    constructor(value: zzaf) : this(Preconditions.checkNotNull(value), 4)
    /**
     * Only kind 12 gets a fresh ConcurrentHashMap; any other kind leaves b null unless it is
     * assigned later.
     */
    constructor(kind: Int) : this(if (kind == 12) ConcurrentHashMap<Any, Any>() else null, kind)
    constructor(animatedDrawableBackend: u3.a_2) : this(animatedDrawableBackend, 6)
    /**
     * The text argument is not stored.
     */
    constructor(source: p5.j_2, text: String) : this(source, 9)

    /**
     * a, b and g read from the u3.a_2 in b; g throws ArrayIndexOutOfBoundsException for an index
     * outside its array e.
     */
    override fun a(): Int = (b as u3.a_2).c.a()

    override fun accept(t: Any) {
        (b as V7.p_2<Any?>).onNext(t)
    }

    /**
     * a == 0 maps t, requires a non-null result and wraps it as an Iterable in K0_2. Any other a
     * passes a one-element array to the combiner; a null from either path makes requireNonNull
     * throw NullPointerException with the given message.
     */
    override fun apply(t: Any): Any {
        when (a) {
            0 -> {
                val apply = (b as io.reactivex.rxjava3.functions.Function<Any, Any>).apply(t)
                ObjectHelper.requireNonNull(
                    apply,
                    "The mapper returned a null Iterable"
                )
                return K0_2(
                    apply as Iterable<*>?, 1
                )
            }
            else -> {
                val combinerReturn = (b as w_2).c.apply(arrayOf(t))
                ObjectHelper.requireNonNull(combinerReturn, "The combiner returned a null value")
                return combinerReturn
            }
        }
    }


    override fun b(): Int = (b as u3.a_2).c.b()

    @Throws(IOException::class)
    override fun c(): FileChannel {
        val fd = b as ParcelFileDescriptor
        // statSize is -1 for a descriptor that is not a regular file. It is closed before throwing
        // so it is not left open; otherwise the returned channel's stream owns it.
        if (fd.statSize == -1L) {
            fd.close()
            throw IllegalArgumentException("Not a file: $fd")
        }
        return ParcelFileDescriptor.AutoCloseInputStream(fd).channel
    }

    /**
     * d, e and f only cast b, so their one effect is a throw when b is not x3.j_2.
     */
    override fun d(loader: G2.a_2) {
        b as x3.j_2
    }

    override fun e(loader: G2.a_2) {
        b as x3.j_2
    }

    override fun f(loader: G2.a_2) {
        b as x3.j_2
    }

    override fun g(index: Int): Int = (b as u3.a_2).e[index]

    @Throws(JSONException::class)
    fun h(json: JSONObject): x5.a_2 {
        val version = json.getInt("settings_version")

        return (if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $version. Using default settings values.",
                null
            )
            x3.f_2(13)
        } else {
            x3.j_2()
        }).c(b as J2.a_2, json)
    }

    /**
     * Response code 0 shows the toast. a == 3 takes the activity from a HomeFragment and other
     * values from a MyPacksFragment; the list is ignored.
     */
    override fun onBillingResult(billingResult: BillingResult, list: List<*>?) {
        when(a){
            3 ->{
                if (billingResult.responseCode == 0) showToast(
                    (b as HomeFragment).requireActivity(),
                    "Purchase Successfully..",
                )
            }
            else -> {
                if (billingResult.responseCode == 0) showToast(
                    (b as MyPacksFragment).requireActivity(),
                    "Purchase Successfully..",
                )
            }
        }
    }

    /**
     * Null settings yields an already-completed task; otherwise the returned task completes when
     * both inner tasks do.
     */
    override fun then(settings: x5.a_2?): Task<Void?> {
        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null as Throwable?
            )
            return Tasks.forResult(null as Void?)
        } else {
            val t = b as p5.j_2
            return Tasks.whenAll(
                *arrayOf(
                    p5.l_2.a(t.e),
                    t.e.m.g(t.e.e.a, null as Executor?)
                )
            )
        }
    }
}
