/*
 * Routes calls arriving through many callback, provider, stream and WebView boundary interfaces to
 * a single delegate held in target, whose expected type depends on which method is invoked. Each
 * constructor fixes kind and usually target. kind picks the branch in apply, toString and
 * onPurchasesUpdated, while the other overrides just cast target and forward. WebView objects from
 * the factory and from message handlers are first wrapped with ViewBindingHelper.proxyFor into
 * typed boundary interfaces. Calling a method whose cast does not match the constructed target
 * throws ClassCastException, so each instance must only be used through the interface it was built
 * for.
 */
package app.bridge

import actions.ActionListener
import adcache.CacheEntry
import adcache.CacheMap
import adload.AdRequestInfo
import adload.CacheListener
import adunits.LoadedAd
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.annotation.RequiresApi
import androidx.viewpager2.widget.ViewPager2
import app.callbacks2.PersonStore
import app.callbacks2.showToast
import app.drawable.DrawableListener
import app.drawable.Sticker
import app.drawable.StickerSubtype
import app.explore.ExploreFragment
import com.android.billingclient.api.PurchasesUpdatedListener as BillingListener
import billing.MappingCollector as CollectorAdapter
import app.databinding.ActivityBinding
import helpers.ViewBindingHelper
import callbacks.ValueCallback
import java.util.Objects
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.Purchase
import com.zennevik.minovan.avatar.PackageActivity
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.stickerview.StickerView
import config.MapBuilder
import errors.ThrowableWrapper
import factories.ContextHolder
import factories.ProviderFactory
import kotlinx.coroutines.flow.Flow
import flow.TaggedValue
import kotlinx.coroutines.flow.FlowCollector
import functions.ConsumerFn
import functions.MapFunction
import functions.RunnableTask
import helpers.ProviderHelper
import imaging.BitmapConsumer
import java.lang.reflect.InvocationHandler
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import jobs.DeferredResult
import jobs.ResultSink
import listeners.ReactiveListener
import loading.LoadCallback
import messaging.MessageCallback
import messaging.WebMessage
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONException
import peers.PeerFactory
import app.call.ApiCall
import reactive.CompletionObserver
import reactive.ErrorEvent
import scroll.ScrollListener
import services.ContextService
import touch.TouchListener
import updates.PlayProvider

class TaggedDispatcher : WebMessageListenerBoundaryInterface,
    CacheListener, ValueCallback, LoadCallback, BillingListener, ScrollListener,
    TouchListener, DrawableListener, Flow<Any?>, ActionListener, ProviderFactory,
    ReactiveListener, MapFunction, ConsumerFn, StickerListAdapter,
    com.google.android.material.button.a_2, PlayProvider, RunnableTask {
    /**
     * Branch selector set once per constructor; the constructors that take no kind fix it at 6, 9,
     * 11 or 24.
     */
    val kind: Int
    /**
     * Delegate that the overrides cast and forward to; it stays null after the (kind, z)
     * constructor and can be null when no provider client was acquired.
     */
    var target: Any? = null

    override fun `deliverBitmap`(result: Any?) {
        val bitmap = result as Bitmap
        // The bitmap is recycled in finally even if onResult throws, so the consumer must finish
        // with it before returning and must not keep a reference.
        try {
            (this.target as BitmapConsumer).onResult(bitmap)
        } finally {
            bitmap.recycle()
        }
    }

    override fun `accept`(error: Any?) {
        val throwable = error as Throwable
        // A null error fails here with a NullPointerException carrying "error is null", before
        // anything reaches the delegate.
        Objects.requireNonNull(throwable, "error is null")
        // The throwable is wrapped twice, first in ThrowableWrapper and then in ErrorEvent, and
        // the downstream ConsumerFn receives only the event.
        val errorEvent = ErrorEvent(ThrowableWrapper(throwable))
        (target as ConsumerFn).accept(errorEvent)
    }

    override fun `apply`(value: Any?): Any? {
        when (this.kind) {
            // Class.cast returns null unchanged and throws ClassCastException when the value is
            // not an instance of the target class.
            20 -> return (target as Class<*>).cast(value)

            else -> {
                val list = value as List<io.reactivex.rxjava3.core.ObservableSource<*>>
                val i = ApiCall.bufferSize()
                // Zips every source in the list, using the target MapFunction as the combiner,
                // with the error-delay flag off and the default buffer size from ApiCall.
                return ApiCall.zip(
                    list,
                    target as MapFunction,
                    false,
                    i
                )
            }
        }

    }

    override fun onStickerEvent(view: StickerView, event: MotionEvent) {
        val activity: EditorActivity = target as EditorActivity
        val sticker: Sticker = view.currentSticker
        // Only stickers of StickerSubtype open the text editor; a null or any other current
        // sticker is ignored.
        if (sticker is StickerSubtype) {
            activity.showTextEditor(1, sticker)
        }
    }

    override fun onStickerMoved(view: StickerView, event: MotionEvent) {
    }

    @RequiresApi(31)
    override fun `getContentInfo`(): ContentInfo? {
        return target as ContentInfo?
    }

    override fun `close`() {
        // target is null when the resolver had no provider for the URI, so release is skipped in
        // that case.
        val contentProviderClient: ContentProviderClient? = target as ContentProviderClient?
        if (contentProviderClient != null) {
            contentProviderClient.release()
        }
    }

    override suspend fun `collect`(collector: FlowCollector<Any?>) {
        // Collection is passed straight to the wrapped flow; each value reaches the caller's
        // collector through CollectorAdapter built with mode 2.
        val adapter = CollectorAdapter(collector, 2)
        (target as Flow<*>).`collect`(adapter)
    }

    override fun `createWebView`(webView: WebView): WebViewProviderBoundaryInterface {
        val webViewProviderFactoryBoundaryInterface: WebViewProviderFactoryBoundaryInterface =
            target as WebViewProviderFactoryBoundaryInterface
        // The factory returns a raw boundary object, which is wrapped in a proxy so it can be
        // called through the typed provider interface.
        val webViewProviderBoundaryInterface: WebViewProviderBoundaryInterface =
            ViewBindingHelper.proxyFor(
                WebViewProviderBoundaryInterface::class.java,
                webViewProviderFactoryBoundaryInterface.createWebView(webView)
            ) as WebViewProviderBoundaryInterface
        return webViewProviderBoundaryInterface
    }

    @RequiresApi(31)
    override fun `getSource2`(): Int {
        return (target as ContentInfo).source
    }

    override fun `getClip2`(): ClipData? {
        return (target as ContentInfo).clip
    }

    override fun `queryFonts`(
        uri: Uri,
        projection: Array<String>?,
        selectionArgs: Array<String>?
    ): Cursor? {
        var cursor: Cursor? = null
        val contentProviderClient: ContentProviderClient? =
            target as ContentProviderClient?
        if (contentProviderClient != null) {
            try {
                // The selection binds the font query through selectionArgs, and both sort order
                // and cancellation signal are null.
                cursor =
                    contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null)
            } catch (remoteException: RemoteException) {
                // A failed remote call is logged and turned into a null cursor, the same result as
                // when no client exists.
                Log.w("FontsProvider", "Unable to query the content provider", remoteException)
                cursor = null
            }

        }
        return cursor
    }

    override fun `get`(): Any? {
        // Each call builds a new ContextService from the holder's context and does not cache it.
        val appContext = (target as ContextHolder).context as Context
        return ContextService(appContext)
    }

    @RequiresApi(31)
    override fun `getFlags`(): Int {
        return (target as ContentInfo).flags
    }

    override fun `getStatics`(): StaticsBoundaryInterface {
        val webViewProviderFactoryBoundaryInterface: WebViewProviderFactoryBoundaryInterface =
            target as WebViewProviderFactoryBoundaryInterface
        return ViewBindingHelper.proxyFor(
            StaticsBoundaryInterface::class.java,
            webViewProviderFactoryBoundaryInterface.statics
        ) as StaticsBoundaryInterface
    }

    override fun `getSupportedFeatures`(): Array<String> {
        // This fixed list is what this listener reports itself as supporting, independent of the
        // factory's own feature list returned by getFeatureList.
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun `getWebkitToCompatConverter`(): WebkitToCompatConverterBoundaryInterface {
        val webViewProviderFactoryBoundaryInterface: WebViewProviderFactoryBoundaryInterface =
            target as WebViewProviderFactoryBoundaryInterface
        val webkitToCompatConverterBoundaryInterface: WebkitToCompatConverterBoundaryInterface =
            ViewBindingHelper.proxyFor(
                WebkitToCompatConverterBoundaryInterface::class.java,
                webViewProviderFactoryBoundaryInterface.webkitToCompatConverter
            ) as WebkitToCompatConverterBoundaryInterface
        return webkitToCompatConverterBoundaryInterface
    }

    override fun onStickerLongPress(view: StickerView, event: MotionEvent) {
    }

    override fun `getFeatureList`(): Array<String> {
        val webViewProviderFactoryBoundaryInterface: WebViewProviderFactoryBoundaryInterface =
            target as WebViewProviderFactoryBoundaryInterface
        return webViewProviderFactoryBoundaryInterface.supportedFeatures
    }

    /**
     * z is ignored and target stays null, so only methods that do not read target are usable on
     * such an instance.
     */
    constructor(kind: Int, z: Boolean)
    {
        this.kind = kind
    }

    override fun `onAdLoaded`() {
        val bucket: CacheEntry = target as CacheEntry
        val cacheEntry: CacheMap = bucket.cache as CacheMap
        // The ad is stored in the owning cache under its request key, so it can be looked up by
        // that key later.
        cacheEntry.entries.put((bucket.request as AdRequestInfo).key, bucket.ad as LoadedAd)
    }

    @Throws(JSONException::class)
    override fun `onPostMessage`(
        webView: WebView,
        messageHandler: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxyHandler: InvocationHandler
    ) {
        val message: WebMessageBoundaryInterface = ViewBindingHelper.proxyFor(
            WebMessageBoundaryInterface::class.java,
            messageHandler
        ) as WebMessageBoundaryInterface
        val ports: Array<InvocationHandler> = message.getPorts()
        val portHolders: Array<TaggedValue?> = arrayOfNulls<TaggedValue>(ports.size)
        var index = 0
        // Each raw port handler becomes a TaggedValue of kind 18 whose delegate is the typed port
        // proxy, keeping the same order as the incoming array.
        while (index < ports.size) {
            val holder = TaggedValue(18, false)
            holder.delegate =
                ViewBindingHelper.proxyFor(
                    WebMessagePortBoundaryInterface::class.java,
                    ports[index]
                ) as WebMessagePortBoundaryInterface
            portHolders[index] = holder
            index++
        }
        var webMessage: WebMessage? = null
        // Newer WebView builds deliver the message as a typed payload (string or array buffer)
        if (WebFeatures.messagePayload.isSupported()) {
            val payload: WebMessagePayloadBoundaryInterface =
                ViewBindingHelper.proxyFor(
                    WebMessagePayloadBoundaryInterface::class.java,
                    message.getMessagePayload()
                ) as WebMessagePayloadBoundaryInterface
            val i = payload.type
            // Type 0 yields a string message and type 1 an array-buffer message; any other payload
            // type leaves webMessage null, and the callback is then skipped.
            webMessage = when (i) {
                0 -> WebMessage(payload.asString, portHolders)
                1 -> WebMessage(payload.asArrayBuffer, portHolders)
                else -> null
            }
        } else {
            // Without payload support, the plain data accessor is used and always produces a
            // message.
            webMessage = WebMessage(message.data, portHolders)
        }
        if (webMessage != null) {
            val replyProxy: IsomorphicObjectBoundaryInterface =
                ViewBindingHelper.proxyFor(
                    JsReplyProxyBoundaryInterface::class.java,
                    replyProxyHandler
                ) as JsReplyProxyBoundaryInterface
            // The reply proxy hands back its associated peer, creating one through PeerFactory
            // when needed, and that peer is passed on as the ReplyProxy.
            val peer = replyProxy.getOrCreatePeer(PeerFactory(replyProxy, 3)) as ReplyProxy
            (target as MessageCallback).onPostMessage(
                webView,
                webMessage,
                sourceOrigin,
                isMainFrame,
                peer
            )
        }
    }

    constructor(target: Any?, kind: Int)
    {
        this.kind = kind
        this.target = target
    }

    constructor(appContext: Context)
    {
        this.kind = 6
        // Kind 6 stores a ProviderHelper built on the given context.
        this.target = ProviderHelper(appContext, 0)
    }

    constructor(kind: Int)
    {
        this.kind = kind
        when (kind) {
            // Kind 15 starts with an empty ArrayList and every other kind with an empty HashMap.
            15 -> this.target = ArrayList<Any?>()
            else -> this.target = HashMap<Any?, Any?>()
        }
    }

    constructor(appContext: Context, uri: Uri)
    {
        this.kind = 9
        // Kind 9 acquires an unstable client, which close releases; the result may be null if no
        // provider matches the URI.
        this.target = appContext.getContentResolver().acquireUnstableContentProviderClient(uri)
    }

    override fun provideAppUpdateInfo(): Any {
        // A null result from the delegate becomes a NullPointerException instead of being
        // returned.
        return (target as PlayProvider).provideAppUpdateInfo() as com.google.android.play.core.appupdate.d_2?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    @RequiresApi(31)
    constructor(contentInfo: ContentInfo)
    {
        this.kind = 11
        this.target = contentInfo
    }

    constructor(prov: MapBuilder)
    {
        this.kind = 24
        // The builder's map is copied before being wrapped, so later changes to prov.values are
        // not seen here and callers cannot modify the stored map.
        this.target = (Collections.unmodifiableMap(
            HashMap(
                prov.values as HashMap<Any?, Any?>
            )
        ) as Any)
    }

    override fun run() {
        (this.target as CompletionObserver).onComplete()
    }

    override fun toString(): String {
        when (this.kind) {
            // Kind 11 prints the wrapped ContentInfo inside ContentInfoCompat braces; every other
            // kind falls back to the default object string.
            11 -> return "ContentInfoCompat{" + (target as ContentInfo?) + "}"
            else -> return super.toString()
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        when (this.kind) {
            7 -> {
                // Work happens only when field a of the result is zero; otherwise the method
                // returns without touching the activity.
                if (billingResult.a == 0) {
                    // Only the first purchase in the list is read, for both the payment id and the
                    // order id.
                    val paymentId = purchases!!.get(0).d()
                    val activity = this.target as PackageActivity
                    activity.paymentId = paymentId
                    activity.orderId = purchases.get(0).a()
                    val list = PersonStore.getInstance().getPersons()
                    var i = 0
                    val t = list.size
                    // Every stored person whose id equals the activity's personId receives the
                    // ids, so duplicate entries are all updated.
                    while (i < t) {
                        if (list.get(i).id == activity.personId) {
                            list.get(i).payment_id = activity.paymentId.toString()
                            list.get(i).orderId = activity.orderId.toString()
                        }
                        i++
                    }
                    // The whole list is saved back before loading starts, so the fetch that
                    // follows sees the new ids.
                    PersonStore.getInstance().savePersons(list)
                    PackageActivity.showLoadingAndFetch(activity)
                }
                return
            }

            else -> {
                // Any kind other than 7 treats target as an ExploreFragment and only shows a
                // toast.
                if (billingResult.a == 0) {
                    val fragment = this.target as ExploreFragment
                    showToast(fragment.requireActivity(), "Purchase Successfully..")
                }
                return
            }
        }
    }

    override fun `onScroll`(view: View?): Boolean {
        // The next index comes from the view passed in, not from the bound pager; for example,
        // current item 2 gives 3.
        val i: Int = (view as ViewPager2).getCurrentItem() + 1
        val viewPager: ViewPager2 =
            (target as ActivityBinding).pager as ViewPager2
        // When user input is disabled the pager stays where it is, yet true is still returned.
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(i)
        }
        return true
    }

    fun emitBillingResult(result: BillingResult?, message: String?) {
        val consumer: ResultSink = this.target as DeferredResult
        // A null result throws before the deferred value is completed.
        consumer.complete(ConsumeResult(result!!, message))
    }
}
