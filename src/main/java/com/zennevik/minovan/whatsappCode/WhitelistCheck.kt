package com.zennevik.minovan.whatsappCode

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log

/**
 * Asks WhatsApp whether it already has a sticker pack, through the content provider that WhatsApp
 * (consumer and business app) publishes for that: <whatsapp package>.provider.sticker_whitelist_check,
 * path is_whitelisted, query parameters authority (this app's sticker provider) and identifier
 * (the pack), answering one row whose "result" column is 1 when the pack is added.
 */
object WhitelistCheck {
    private const val CONSUMER_WHATSAPP_PACKAGE_NAME = "com.whatsapp"
    private const val SMB_WHATSAPP_PACKAGE_NAME = "com.whatsapp.w4b"
    private const val CONTENT_PROVIDER = ".provider.sticker_whitelist_check"
    private const val QUERY_PATH = "is_whitelisted"
    private const val AUTHORITY_QUERY_PARAM = "authority"
    private const val IDENTIFIER_QUERY_PARAM = "identifier"
    private const val QUERY_RESULT_COLUMN_NAME = "result"

    /** The authority of this app's sticker content provider, the one WhatsApp reads packs from. */
    @JvmStatic
    fun stickerProviderAuthority(context: Context): String = context.packageName + ".stickercontentprovider"

    /**
     * Whether the pack identifier is added to every installed WhatsApp app; false when no WhatsApp
     * app is installed or one can't answer.
     */
    @JvmStatic
    fun isWhitelisted(context: Context, identifier: String): Boolean {
        val packageManager = context.packageManager
        if (!isWhatsAppConsumerAppInstalled(packageManager) && !isWhatsAppSmbAppInstalled(packageManager)) {
            return false
        }
        return isWhitelistedIn(context, identifier, CONSUMER_WHATSAPP_PACKAGE_NAME) &&
            isWhitelistedIn(context, identifier, SMB_WHATSAPP_PACKAGE_NAME)
    }

    /** An app that is not installed does not count against the pack. */
    private fun isWhitelistedIn(context: Context, identifier: String, whatsAppPackage: String): Boolean {
        val packageManager = context.packageManager
        if (!isPackageInstalled(whatsAppPackage, packageManager)) return true
        val providerAuthority = whatsAppPackage + CONTENT_PROVIDER
        // An older WhatsApp has no such provider, so it can't have the pack.
        packageManager.resolveContentProvider(providerAuthority, PackageManager.GET_META_DATA) ?: return false
        val queryUri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority(providerAuthority)
            .appendPath(QUERY_PATH)
            .appendQueryParameter(AUTHORITY_QUERY_PARAM, stickerProviderAuthority(context))
            .appendQueryParameter(IDENTIFIER_QUERY_PARAM, identifier)
            .build()
        return try {
            context.contentResolver.query(queryUri, null, null, null, null)?.use { cursor ->
                cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow(QUERY_RESULT_COLUMN_NAME)) == 1
            } ?: false
        } catch (e: Exception) {
            Log.w("WhitelistCheck", "whitelist query to $whatsAppPackage failed: $e")
            false
        }
    }

    @JvmStatic
    fun isWhatsAppConsumerAppInstalled(packageManager: PackageManager): Boolean =
        isPackageInstalled(CONSUMER_WHATSAPP_PACKAGE_NAME, packageManager)

    @JvmStatic
    fun isWhatsAppSmbAppInstalled(packageManager: PackageManager): Boolean =
        isPackageInstalled(SMB_WHATSAPP_PACKAGE_NAME, packageManager)

    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean = try {
        packageManager.getApplicationInfo(packageName, 0).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
