package app.network

import app.call.ApiCallAdapterFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's one client of its backend: every StickerApi call goes through here (ApiClient is itself
 * a StickerApi, and each accessor the callers use returns it). The server is [baseUrl]; it
 * defaults to the app's server and is set with the system property `minovan.api.url`. Requests
 * to the absolute URLs in StickerApi go to the same server.
 */
object ApiClient : StickerApiForwarder() {
    const val DEFAULT_BASE_URL = "https://api.example/api_v3/"

    @JvmStatic
    var baseUrl: String = System.getProperty("minovan.api.url") ?: DEFAULT_BASE_URL
        set(value) {
            synchronized(this) {
                field = value
                service = null
            }
        }

    private var service: StickerApi? = null

    @Synchronized
    internal fun service(): StickerApi = service ?: build(baseUrl).also { service = it }

    override fun target(): StickerApi = service()

    private fun build(url: String): StickerApi {
        val base = url.toHttpUrl()
        val defaultHost = DEFAULT_BASE_URL.toHttpUrl().host
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                val target = request.url
                if (target.host == defaultHost && target.host != base.host) {
                    val moved = target.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
                    chain.proceed(request.newBuilder().url(moved).build())
                } else {
                    chain.proceed(request)
                }
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(base)
            .client(client)
            .addCallAdapterFactory(ApiCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(StickerApi::class.java)
    }

    @get:JvmName("instanceProperty")
    val instance: StickerApi get() = this

    @get:JvmName("apiProperty")
    val api: StickerApi get() = this

    @JvmStatic fun instance(): StickerApi = this
    @JvmStatic fun getInstance(): StickerApi = this
    @JvmStatic fun api(): StickerApi = this
    @JvmStatic fun getApi(): StickerApi = this
    @JvmStatic fun getService(): StickerApi = this
    @JvmStatic fun create(): StickerApi = this
    @JvmStatic fun apiService(): StickerApi = this
    @JvmStatic fun stickerService(): StickerApi = this
    @JvmStatic fun stickerApi(): StickerApi = this
    @JvmStatic fun getStickerApi(): StickerApi = this
}
