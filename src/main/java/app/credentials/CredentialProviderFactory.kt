/*
 * Plays three roles on one context and mode, both fixed at construction. It starts a thread that
 * hands a billing result to a TaskRunnable. It finds the usable credential provider declared in
 * this package's service meta-data by reflection. It also builds a ContextLoader whose mode
 * follows the factory mode.
 */
package app.credentials

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.credentials.CredentialProvider
import app.loaders.LoaderFactory
import app.tasks3.TaskRunnable
import com.android.billingclient.api.s_2
import com.zennevik.minovan.MinoVan

/**
 * build() uses ContextLoader mode 0 only when mode is 0. The MinoVan constructor passes 3, so
 * it gets mode 1.
 */
class CredentialProviderFactory(
    private val context: Context,
    private val mode: Int
) : BillingResultListener, LoaderFactory {

    constructor(maker: MinoVan) : this(
        context = maker.applicationContext,
        mode = 3
    )

    override fun onBillingResult(billingResult: s_2) {
        Thread(
            TaskRunnable(9, context, billingResult)
        ).run {
            isDaemon = false
            start()
        }
    }

    /**
     * Instantiates the provider classes named in the services' meta-data and returns the one
     * that is available on this device, or null when there is none or more than one.
     */
    fun findCredentialProvider(): CredentialProvider? {
        // Both flags are needed: without GET_SERVICES the services array is not filled, and
        // without GET_META_DATA metaData stays null.
        val packageInfo = context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_SERVICES or PackageManager.GET_META_DATA
        )
        val classNames = ArrayList<String>()
        packageInfo.services?.forEach { serviceInfo ->
            serviceInfo.metaData
                ?.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")
                ?.let { classNames.add(it) }
        }
        val candidates = classNames.toList()
        if (candidates.isEmpty()) {
            return null
        }

        var provider: CredentialProvider? = null
        for (className in candidates) {
            // Each class needs a public constructor taking a Context. Any failure, including a
            // class that is not a CredentialProvider, is swallowed and that class is skipped.
            try {
                val instance = Class.forName(className)
                    .getConstructor(Context::class.java)
                    .newInstance(context) as CredentialProvider
                if (!instance.isAvailableOnDevice()) {
                    continue
                }
                if (provider == null) {
                    provider = instance
                    continue
                }
                Log.i("CredProviderFactory", "Only one active OEM CredentialProvider allowed")
            } catch (e: Throwable) {
                continue
            }
            // Only the logging path falls through to here, since every other path continues the
            // loop.
            return null
        }
        return provider
    }

    override fun build(registry: LoaderRegistry): Loader {
        return when (mode) {
            0 -> ContextLoader(context, 0)
            else -> ContextLoader(context, 1)
        }
    }
}
