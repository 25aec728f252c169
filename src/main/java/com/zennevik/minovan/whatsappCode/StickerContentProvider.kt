/*
 * Answers queries from the packs in the app's store. onCreate registers four URI patterns under
 * this app's provider authority. query turns a matched pattern into an in-memory cursor built
 * afresh from the store on each call, and openAssetFile opens a file from the pack's folder in
 * filesDir once the pack is found to list it. getType reports each pattern's type, and every write
 * call throws.
 */
package com.zennevik.minovan.whatsappCode

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.callbacks2.PersonStore
import app.callbacks2.PrefsManager
import java.io.File

/**
 * The provider WhatsApp reads the user's packs from (WhatsApp's sticker-pack contract), at the
 * authority <packageName>.stickercontentprovider: metadata (every pack), metadata/<id> (one pack),
 * stickers/<id> (its stickers) and stickers_asset/<id>/<file> (a sticker or tray file, served from
 * filesDir/<id>/). The packs come from the app's store; it is read-only.
 */
class StickerContentProvider : ContentProvider() {
    private lateinit var authority: String
    private val matcher = UriMatcher(UriMatcher.NO_MATCH)

    override fun onCreate(): Boolean {
        // Derived from the package name, so it equals the authority parameter that WhitelistCheck
        // sends. The system attaches the context before calling onCreate.
        authority = WhitelistCheck.stickerProviderAuthority(context!!)
        matcher.addURI(authority, METADATA, METADATA_CODE)
        matcher.addURI(authority, "$METADATA/*", METADATA_SINGLE_PACK_CODE)
        matcher.addURI(authority, "$STICKERS/*", STICKERS_CODE)
        // Two wildcards, the identifier and then the file name, give three path segments in all,
        // which openAssetFile checks again.
        matcher.addURI(authority, "$STICKERS_ASSET/*/*", STICKERS_ASSET_CODE)
        return true
    }

    /** The store: the app's one, or (when WhatsApp asks before the app has started) one made here. */
    private fun packs(): List<StickerPack> = (PersonStore.get() ?: PrefsManager(context!!)).stickerPacks

    /**
     * Searches the store linearly on every call; if identifiers repeat, the first pack in store
     * order wins.
     */
    private fun pack(identifier: String?): StickerPack? = packs().firstOrNull { it.identifier == identifier }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?,
    ): Cursor = when (matcher.match(uri)) {
        METADATA_CODE -> packsCursor(uri, packs())
        // An unknown identifier gives an empty cursor rather than an error, because listOfNotNull
        // drops the missing pack.
        METADATA_SINGLE_PACK_CODE -> packsCursor(uri, listOfNotNull(pack(uri.lastPathSegment)))
        // Likewise, an unknown pack yields a cursor with both columns and no rows.
        STICKERS_CODE -> stickersCursor(uri, pack(uri.lastPathSegment))
        else -> throw IllegalArgumentException("Unknown URI: $uri")
    }

    private fun packsCursor(uri: Uri, packs: List<StickerPack>): Cursor {
        // MatrixCursor pairs columns and values by position, so this column order must match the
        // value order of each row added below.
        val cursor = MatrixCursor(
            arrayOf(
                STICKER_PACK_IDENTIFIER_IN_QUERY, STICKER_PACK_NAME_IN_QUERY, STICKER_PACK_PUBLISHER_IN_QUERY,
                STICKER_PACK_ICON_IN_QUERY, ANDROID_APP_DOWNLOAD_LINK_IN_QUERY, IOS_APP_DOWNLOAD_LINK_IN_QUERY,
                PUBLISHER_EMAIL, PUBLISHER_WEBSITE, PRIVACY_POLICY_WEBSITE, LICENSE_AGREEMENT_WEBSITE,
                IMAGE_DATA_VERSION, AVOID_CACHE, ANIMATED_STICKER_PACK,
            )
        )
        for (pack in packs) {
            // The two flags are stored as 1 or 0 rather than as booleans.
            cursor.addRow(
                arrayOf<Any>(
                    pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                    pack.androidPlayStoreLink, pack.iosAppStoreLink, pack.publisherEmail,
                    pack.publisherWebsite, pack.privacyPolicyWebsite, pack.licenseAgreementWebsite,
                    pack.imageDataVersion, if (pack.avoidCache) 1 else 0, if (pack.animatedStickerPack) 1 else 0,
                )
            )
        }
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    private fun stickersCursor(uri: Uri, pack: StickerPack?): Cursor {
        val cursor = MatrixCursor(arrayOf(STICKER_FILE_NAME_IN_QUERY, STICKER_FILE_EMOJI_IN_QUERY))
        // A sticker's emojis share one column, joined with commas, e.g. [a, b] becomes "a,b"; an
        // empty list gives "".
        pack?.stickers?.forEach { cursor.addRow(arrayOf<Any>(it.imageFileName, it.emojis.joinToString(","))) }
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    /** Only the tray image and the stickers of a known pack are served. */
    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
        val segments = uri.pathSegments
        if (matcher.match(uri) != STICKERS_ASSET_CODE || segments.size != 3) {
            throw IllegalArgumentException("Unknown URI: $uri")
        }
        val identifier = segments[1]
        val fileName = segments[2]
        val pack = pack(identifier) ?: return null
        // A name counts only if it is the pack's tray image or one of its stickers, so other files
        // in the pack's folder are never opened.
        if (fileName != pack.trayImageFile && pack.stickers.none { it.imageFileName == fileName }) return null
        val file = File(File(context!!.filesDir, identifier), fileName)
        if (!file.isFile) return null
        // Offset 0 and the file's full length cover the whole file, opened read-only.
        return AssetFileDescriptor(
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, file.length()
        )
    }

    override fun getType(uri: Uri): String? = when (matcher.match(uri)) {
        METADATA_CODE -> "vnd.android.cursor.dir/vnd.$authority.$METADATA"
        METADATA_SINGLE_PACK_CODE -> "vnd.android.cursor.item/vnd.$authority.$METADATA"
        STICKERS_CODE -> "vnd.android.cursor.dir/vnd.$authority.$STICKERS"
        // Chosen by extension alone: .png gives image/png, and any other name, or none, gives
        // image/webp.
        STICKERS_ASSET_CODE -> if (uri.lastPathSegment.orEmpty().endsWith(".png")) "image/png" else "image/webp"
        else -> throw IllegalArgumentException("Unknown URI: $uri")
    }

    /**
     * All three write operations throw, so packs change through the store and not through this
     * provider.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException("read-only")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("read-only")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("read-only")

    companion object {
        const val METADATA = "metadata"
        const val STICKERS = "stickers"
        const val STICKERS_ASSET = "stickers_asset"
        // Match codes returned by UriMatcher; any other URI gives NO_MATCH, which query and
        // getType reject.
        private const val METADATA_CODE = 1
        private const val METADATA_SINGLE_PACK_CODE = 2
        private const val STICKERS_CODE = 3
        private const val STICKERS_ASSET_CODE = 4

        // These are the column names the reading side asks for, so renaming one breaks the lookup.
        const val STICKER_PACK_IDENTIFIER_IN_QUERY = "sticker_pack_identifier"
        const val STICKER_PACK_NAME_IN_QUERY = "sticker_pack_name"
        const val STICKER_PACK_PUBLISHER_IN_QUERY = "sticker_pack_publisher"
        const val STICKER_PACK_ICON_IN_QUERY = "sticker_pack_icon"
        const val ANDROID_APP_DOWNLOAD_LINK_IN_QUERY = "android_play_store_link"
        const val IOS_APP_DOWNLOAD_LINK_IN_QUERY = "ios_app_download_link"
        const val PUBLISHER_EMAIL = "sticker_pack_publisher_email"
        const val PUBLISHER_WEBSITE = "sticker_pack_publisher_website"
        const val PRIVACY_POLICY_WEBSITE = "sticker_pack_privacy_policy_website"
        const val LICENSE_AGREEMENT_WEBSITE = "sticker_pack_license_agreement_website"
        const val IMAGE_DATA_VERSION = "image_data_version"
        const val AVOID_CACHE = "whatsapp_will_not_cache_stickers"
        const val ANIMATED_STICKER_PACK = "animated_sticker_pack"
        const val STICKER_FILE_NAME_IN_QUERY = "sticker_file_name"
        const val STICKER_FILE_EMOJI_IN_QUERY = "sticker_emoji"
    }
}
