/*
 * Implements many unrelated callback, factory and listener interfaces on one class, and every role
 * works through the single target field. The constructor fixes what target holds: the kind-only
 * constructor preallocates it for some kinds, the two-argument one stores it as given, and the
 * context-holder and view constructors build it themselves. Each method casts target to the type
 * its role needs, so calling a method meant for another kind fails with ClassCastException. Only
 * get and buildLoader branch on kind. validateProducts must run before build, which needs the list
 * it stores.
 */
package app.image

import accessibility.LegacyNodeProvider
import accessibility.ModernNodeProvider
import accessibility.NodeInfo
import billing.ProductQueryParams
import com.bumptech.glide.load.Option
import billing.MappingCollector
import contexts.ContextReference
import continuations.Resumable
import core.AppContextHolder
import core.PooledItem
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import defaults.DefaultTarget
import descriptorkeys.DescriptorKey
import descriptors.ImageRequestDescriptor
import events.Payload
import factories.CompositeFactory
import flows.ProviderBinding
import flows.SharedSource
import flows.StateSource
import kotlinx.coroutines.flow.FlowCollector
import flows.ValueFlow
import holders.TypedHolder
import inject.InstanceProvider
import inject.Providers
import insets.ModernInsetsController
import json.EncoderConfig
import json.JsonObjectWriter
import lazyinit.LazySupplier
import loaders.AssetFetcherFactory
import loaders.FactoryLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.ResourceLoader
import loaders.ResourceOpener
import loaders.UriFetcherFactory
import modules.ContextProvider
import providers.DelegatingProvider
import results.ResultCallback
import rxfunctions.PairConsumer
import rxfunctions.PairFunction
import rxfunctions.RunnableAction
import rxfunctions.ValueConsumer
import rxfunctions.ValueFunction
import storage.EventsDatabaseHelper
import suppliers.ResourceSupplier
import transcode.Transcoder
import transcode.TranscoderEntry
import transcode.UnitTranscoder
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.r_2
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.vungle.ads.BaseAd
import com.vungle.ads.L_2
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter
import java.io.IOException
import java.io.StringWriter
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

// One class serving many small roles; [kind] selects the behaviour where a method is shared.
open class CompositeCallback :
    ResourceSupplier,
    LoaderFactory,
    AssetFetcherFactory,
    UriFetcherFactory,
    ValueFlow,
    Option.CacheKeyUpdater<Any>,
    L_2,
    OnSuccessListener<Any>, OnFailureListener, OnCanceledListener,
    MenuPresenter.Callback,
    ValueConsumer,
    ValueFunction,
    LazySupplier,
    ResultCallback,
    InstanceProvider,
    PairFunction {

    /**
     * Selects the role; every constructor sets it exactly once.
     */
    val kind: Int
    /**
     * Holds the state for whichever role is in use; its type depends on kind, and validateProducts
     * reassigns it.
     */
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kinds not listed get a DefaultTarget(1); kind 21 leaves target null.
        when (this.kind) {
            3 -> target = ArrayDeque<Any>()
            9 -> target = ByteBuffer.allocate(4)
            // Kind 11 uses ModernNodeProvider on API 26 and above and LegacyNodeProvider below;
            // both are given this.
            11 -> target =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ModernNodeProvider(this) else LegacyNodeProvider(this)

            13 -> target = ArrayList<Any>()
            // A count of one, so whichever of success, failure or cancellation arrives first
            // releases any waiter.
            14 -> target = CountDownLatch(1)
            28 -> target = ConcurrentHashMap<Any, Any>(16)
            21 -> {}
            else -> target = DefaultTarget(1)
        }
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds a chain of providers, each wrapped by Providers.cached, and keeps only the last one
     * in target; kind is fixed at 25.
     */
    constructor(holder: AppContextHolder) {
        this.kind = 25
        val contextProvider = ContextProvider(holder, 29)
        val holderProvider = Providers.cached(TypedHolder(contextProvider, 28))
        val bindingProvider = Providers.cached(ProviderBinding(25, contextProvider, holderProvider))
        val callbackProvider = Providers.cached(CompositeCallback(contextProvider, 24))
        val factoryProvider = Providers.cached(CompositeFactory(false, bindingProvider, callbackProvider, contextProvider))
        target = Providers.cached(DelegatingProvider(factoryProvider, 26))
    }

    constructor(view: View) {
        this.kind = 10
        // API 30 and above get a ModernInsetsController bound to the view; older versions wrap the
        // view in a TypedHolder tagged 12.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = ModernInsetsController(view, 12)
            controller.view = view
            this.target = controller
        } else {
            this.target = TypedHolder(view, 12)
        }
    }

    /**
     * Fails with this message when target is null, meaning validateProducts has not stored a list
     * and the constructor left target null; a non-null target of another type fails on the cast
     * instead.
     */
    fun build(): ProductQueryParams {
        if ((target as zzco<*>?) == null) {
            throw IllegalArgumentException("Product list must be set to a non empty list.")
        }

        return ProductQueryParams(this)
    }

    override fun accept(value: Any?) {
        (target as RunnableAction).run()
    }

    /**
     * Works only by side effect: target consumes both values, second must be a Payload, and first
     * is returned unchanged.
     */
    override fun apply(first: Any?, second: Any?): Any? {
        (target as PairConsumer).accept(first, second as Payload)
        return first
    }

    fun createNodeInfo(id: Int): NodeInfo? {
        return null
    }

    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?) = false

    /**
     * Reads billing's response code from the result data and sends it, with the data extras, to
     * the activity's receiver if there is one. It then logs any unsuccessful outcome and finishes
     * the activity in every case.
     */
    override fun onResult(value: Any?) {
        val result = value as ActivityResult
        val activity = target as ProxyBillingActivityV2
        val data = result.data
        val responseCode = zze.zzf(data, "ProxyBillingActivityV2").a
        val receiver = activity.d
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        val resultCode = result.resultCode
        // -1 is Activity.RESULT_OK, so the log fires unless the result is OK and the response code
        // is 0; for example, resultCode 0 with responseCode 0 still logs.
        if (resultCode != -1 || responseCode != 0) {
            zze.zzl(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCode"
            )
        }
        activity.finish()
    }

    /**
     * Synchronized on this to guard the entry list in target; the first matching entry in list
     * order wins.
     */
    @Synchronized
    fun getTranscoder(
        decodedClass: Class<*>,
        transcodeClass: Class<*>
    ): Transcoder {
        // The identity case needs no search: decoding a String for a CharSequence request returns
        // UnitTranscoder.instance.
        if (transcodeClass.isAssignableFrom(decodedClass)) {
            return UnitTranscoder.instance
        }
        // An entry matches when it accepts decodedClass or one of its supertypes and produces
        // transcodeClass or a subtype of it.
        for (entry in target as ArrayList<Any?>) {
            if ((entry as TranscoderEntry<*, *>).fromClass.isAssignableFrom(decodedClass) && transcodeClass.isAssignableFrom(
                    entry.toClass
                )
            ) {
                return entry.transcoder
            }
        }
        throw IllegalArgumentException("No transcoder registered to transcode from $decodedClass to $transcodeClass")
    }

    /**
     * Looks up two levels in the concurrent map in target, descriptor first and then key; returns
     * null when either level misses.
     */
    fun findEntry(descriptor: ImageRequestDescriptor, key: DescriptorKey?): Any? {
        val entries = (target as ConcurrentHashMap<Any?, Any?>)[descriptor]
        return if (entries != null) (entries as Map<Any?, Any?>)[key] else null
    }

    /**
     * Unlike getTranscoder, finding no match yields an empty list instead of an exception.
     */
    @Synchronized
    fun getTranscodeTypes(
        dataClass: Class<*>,
        resourceClass: Class<*>
    ): ArrayList<Any?> {
        val transcodeClasses = ArrayList<Any?>()
        // If dataClass already is a resourceClass, only resourceClass is returned and the
        // registered entries are ignored.
        if (resourceClass.isAssignableFrom(dataClass)) {
            transcodeClasses.add(resourceClass)
            return transcodeClasses
        }
        for (entry in target as ArrayList<Any?>) {
            if ((entry as TranscoderEntry<*, *>).fromClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.toClass)) {
                // Keeps list order but drops duplicates when several entries produce the same
                // class.
                if (!transcodeClasses.contains(entry.toClass)) {
                    transcodeClasses.add(entry.toClass)
                }
            }
        }
        return transcodeClasses
    }

    /**
     * Takes a pooled item from the deque in target under its lock, or creates a new one when the
     * pool is empty.
     */
    fun obtain(): PooledItem {
        var xmlPullParser: PooledItem?
        synchronized(target as ArrayDeque<*>) {
            xmlPullParser = (target as ArrayDeque<Any?>).poll() as PooledItem?
        }
        return xmlPullParser ?: PooledItem()
    }

    fun release(item: PooledItem) {
        synchronized(target as ArrayDeque<*>) {
            // Caps the pool at 10 items: with 10 already pooled, an eleventh release is not kept.
            if ((target as ArrayDeque<Any?>).size < 10) {
                (target as ArrayDeque<Any?>).offer(item)
            }
        }
    }

    /**
     * Rejects an empty list, then requires a single product type, leaving play_pass_subs out of
     * the count.
     */
    fun validateProducts(productList: ArrayList<*>) {
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }

        val productTypes = HashSet<Any?>()

        for (product in productList as ArrayList<r_2>) {
            // Example: types subs and play_pass_subs pass with one counted type; inapp and subs
            // count two and throw.
            if ("play_pass_subs" != product.b) {
                productTypes.add(product.b)
            }
        }

        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }

        // Stores the list that build checks for.
        target = zzco.zzk(productList as MutableCollection<out r_2>?)
    }

    fun findEncoder(id: Int): NodeInfo? {
        return null
    }

    override fun provide(): Any =
        com.google.android.play.core.appupdate.c_2(((target as ContextProvider).source as AppContextHolder).context)

    /**
     * Encodes value to JSON using the encoders and the null setting held in the EncoderConfig in
     * target.
     */
    fun serialize(value: Any?): String {
        val stringWriter = StringWriter()
        try {
            val objectWriter =
                JsonObjectWriter(
                    stringWriter,
                    (target as EncoderConfig).objectEncoders,
                    (target as EncoderConfig).valueEncoders,
                    (target as EncoderConfig).fallbackEncoder,
                    (target as EncoderConfig).ignoreNullValues
                )
            objectWriter.add(value)
            objectWriter.finish()
            // Flushing pushes any buffered output into the StringWriter before it is read.
            objectWriter.jsonWriter.flush()
        } catch (e: IOException) {
            // ignored; whatever was written so far is returned
        }
        return stringWriter.toString()
    }

    /**
     * Wraps the collector in a MappingCollector, starts collection on the source in target, and
     * returns the suspension marker whatever the source call returned.
     */
    override fun collect(collector: FlowCollector<Any?>, continuation: Resumable): Any {
        val mapped = MappingCollector(collector, 1)
        (target as StateSource as SharedSource).collect(mapped, continuation)
        return COROUTINE_SUSPENDED
    }

    /**
     * Sorts the given list in place with the Comparator in target and returns that same list, so
     * the list must be mutable.
     */
    override fun apply(value: Any?): Any {
        val items = value as MutableList<Any?>
        Collections.sort(items, target as Comparator<Any?>)
        return items
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any) {
        (target as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun update(keyBytes: ByteArray, value: Any, digest: MessageDigest) {
        // A null value writes nothing to the digest, not even the key bytes.
        val number = value as Int? ?: return
        digest.update(keyBytes)
        // The buffer in target is shared across calls, so the reset and the write happen under its
        // lock.
        synchronized(target as ByteBuffer) {
            (target as ByteBuffer as Buffer).position(0)
            // The buffer is big-endian by default, so value 1 feeds the digest the bytes 00 00 00
            // 01 after the key bytes.
            digest.update((target as ByteBuffer).putInt(number).array())
        }
    }

    /**
     * Kind 4 returns target itself; every other kind builds a new EventsDatabaseHelper on each
     * call, from the Context in the ContextReference held by target.
     */
    override fun get(): Any? {
        return when (kind) {
            4 -> target
            else -> EventsDatabaseHelper(
                (target as ContextReference).value as Context,
                "com.google.android.datatransport.events",
                EventsDatabaseHelper.schemaVersion
            )
        }
    }

    /**
     * Kind 5 passes the AssetManager together with this as a factory; kind 6 reads from Resources;
     * other kinds wrap this in a FactoryLoader.
     */
    override fun buildLoader(registry: LoaderRegistry): Loader {
        return when (kind) {
            5 -> ResourceLoader(0, target as AssetManager, this)
            6 -> ResourceLoader(target as Resources, ResourceOpener.instance)
            else -> FactoryLoader(this)
        }
    }

    override fun buildAssetFetcher(
        contentResolver: AssetManager,
        assetFileDescriptor: String
    ): com.bumptech.glide.load.data.DataFetcher<*> =
        com.bumptech.glide.load.data.StreamAssetPathFetcher(contentResolver, assetFileDescriptor)

    /**
     * target must be a ContentResolver, which the two-argument constructor supplies.
     */
    override fun buildUriFetcher(uri: Uri): com.bumptech.glide.load.data.DataFetcher<*> =
        com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher(target as ContentResolver, uri)

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        (target as androidx.appcompat.app.B_2).p(menu)
    }

    /**
     * Forwards the submenu opening to the window callback when one exists, and always returns
     * true.
     */
    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        val window = (target as androidx.appcompat.app.B_2).l
        val callback = window.callback
        callback?.onMenuOpened(108, subMenu)
        return true
    }

    /**
     * This and the ad events below forward to whatever VungleInterstitialAdapter.k returns for the
     * adapter, passing the adapter along, and do nothing when it returns null.
     */
    override fun onAdStart(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdOpened(adapter)
        }
    }

    override fun onAdImpression(baseAd: BaseAd) {

    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdLeftApplication(adapter)
        }
    }

    /**
     * A playback failure is only logged; no listener is told.
     */
    override fun onAdFailedToPlay(baseAd: BaseAd, error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
    }

    override fun onAdEnd(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdClosed(adapter)
        }
    }

    override fun onAdClicked(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdClicked(adapter)
        }
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdLoaded(adapter)
        }
    }

    /**
     * Converts the error once, logs it, and then forwards that same converted error to the
     * listener if one is present.
     */
    override fun onAdFailedToLoad(baseAd: BaseAd, error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdFailedToLoad(adapter, adError)
        }
    }
}
