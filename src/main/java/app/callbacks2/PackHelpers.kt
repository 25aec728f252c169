package app.callbacks2

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.network.ApiClient
import app.startup.TaskDispatcher
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.model.MixStickerPackModel
import com.zennevik.minovan.model.PackDetail
import com.zennevik.minovan.model.PackShareResponse
import com.zennevik.minovan.whatsappCode.StickerPack
import com.zennevik.minovan.whatsappCode.WhitelistCheck
import com.zennevik.minovan.whatsappCode.getCreatedPackById
import com.zennevik.minovan.whatsappCode.getStickerPackById
import com.zennevik.minovan.whatsappCode.updateCreatedPack
import com.zennevik.minovan.whatsappCode.updateStickerPack
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/** The app's helpers around sticker packs: WhatsApp, sharing, favourites, backup and review. */

/** The web page of a pack; the detail screen opens a link to it by its last path segment. */
private const val PACK_LINK = "https://site.example/pack/"

/** How many times a screen may ask before the in-app review is shown. */
private const val REVIEW_AFTER = 5

/**
 * The intent that asks WhatsApp to add pack: WhatsApp then reads the pack from this app's sticker
 * content provider. Starting it throws ActivityNotFoundException when no WhatsApp takes it.
 */
fun buildAddToWhatsAppIntent(pack: StickerPack, context: Context): Intent =
    Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK")
        .putExtra("sticker_pack_id", pack.identifier)
        .putExtra("sticker_pack_authority", WhitelistCheck.stickerProviderAuthority(context))
        .putExtra("sticker_pack_name", pack.name)

@JvmName("buildAddToWhatsAppIntentOf")
fun StickerPack.buildAddToWhatsAppIntent(context: Context): Intent = buildAddToWhatsAppIntent(this, context)

/** Opens the share sheet with a link to the published pack whose unique key is stickerPackName. */
fun Context.sharePack(stickerPackName: String) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, "Check out this sticker pack: $PACK_LINK$stickerPackName")
    val chooser = Intent.createChooser(send, "Share sticker pack")
    if (this !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(chooser)
}

/**
 * Adds the pack shown on the detail screen to the favourites, or takes it out when it is there,
 * and shows the new state on its favourite icon.
 */
fun toggleFavourite(activity: StickerPackDetailActivity, uniqueKey: String) {
    val store = PersonStore.getInstance()
    val favourites = store.getFavourites()
    val index = favourites.indexOfFirst { it.unique_key == uniqueKey }
    if (index >= 0) {
        favourites.removeAt(index)
        activity.packFound = 0
        activity.binding.favouriteIcon.setImageResource(R.drawable.icon_favorite)
        showToast(activity, "Removed from favourites")
    } else {
        val detail = activity.stickerDetail
        favourites.add(
            MixStickerPackModel(
                detail.id, detail.c_name, detail.publisher_name, uniqueKey, "", detail.icon_image, detail.is_animated
            )
        )
        activity.packFound = 1
        activity.binding.favouriteIcon.setImageResource(R.drawable.favorite_fill)
        showToast(activity, "Added to favourites")
    }
    store.saveFavourites(favourites)
}

/** After a like (isLiked false before it) or an unlike of pack: the stored favourites follow. */
fun toggleFavourite(isLiked: Boolean, pack: MixStickerPackModel) {
    val store = PersonStore.getInstance()
    val favourites = store.getFavourites()
    favourites.removeAll { it.unique_key == pack.unique_key }
    if (!isLiked) favourites.add(pack)
    store.saveFavourites(favourites)
}

/**
 * Backs the own pack identifier up to the server (pack_share.php, or pack_share_animated.php with
 * its icon for an animated pack): countCallback gets the server's PackShareResponse, and
 * successCallback the error message when the request fails.
 */
fun uploadPack(
    context: Context,
    identifier: String,
    countCallback: (PackShareResponse) -> Any?,
    successCallback: (String) -> Any?,
) {
    val store = PersonStore.getInstance()
    val pack = getStickerPackById(identifier)
    val created = getCreatedPackById(identifier)
    if (pack == null || created == null) {
        successCallback("Sticker pack not found")
        return
    }
    val images = pack.stickers.map { sticker ->
        val file = File(context.filesDir, "$identifier/${sticker.imageFileName}")
        MultipartBody.Part.createFormData("c_image[]", file.name, file.asRequestBody("image/webp".toMediaTypeOrNull()))
    }.toTypedArray()
    val call = if (!created.isAnimated) {
        ApiClient.api().sharePack(
            text(store.getUserId()), text(store.getUserKey()), text(pack.publisher), text(pack.name),
            text(created.isPublic.toString()), text(created.tags), text("android"), text(getSimCountry(context)),
            text("70"), text(created.uniqueKey), text(created.privateKey), text(created.community_id), text("0"), images
        )
    } else {
        val icon = File(context.filesDir, "$identifier/custom_icon.png")
        val trays = arrayOf(
            MultipartBody.Part.createFormData("i_image[]", icon.name, icon.asRequestBody("image/png".toMediaTypeOrNull()))
        )
        ApiClient.api().sharePackAnimated(
            text(store.getUserId()), text(store.getUserKey()), text(pack.publisher), text(pack.name),
            text(created.isPublic.toString()), text(created.tags), text("70"), text("android"), text(getSimCountry(context)),
            text("70"), text(created.uniqueKey), text(created.privateKey), text("1"), text(created.community_id), images, trays
        )
    }
    subscribeWithShortRetry(context, call, countCallback, { error: Throwable ->
        successCallback(error.message ?: "Something went wrong")
    }, {})
}

/**
 * Reads the backed-up pack packId back from the server (pack_detail.php) and keeps its server keys
 * and sticker ids on the own pack identifier; then gives the PackDetail to onSuccess, or the
 * error message to onError.
 */
fun downloadPack(
    context: Context,
    packId: String,
    identifier: String,
    onSuccess: (PackDetail) -> Any?,
    onError: (String) -> Any?,
) {
    val store = PersonStore.getInstance()
    subscribeWithShortRetry(context, ApiClient.api().getPackDetail(store.getUserId(), store.getUserKey(), packId), { detail: PackDetail ->
        val server = detail.Community_detail.firstOrNull()
        val created = getCreatedPackById(identifier)
        if (server != null && created != null) {
            created.community_id = server.id
            created.uniqueKey = server.unique_key
            created.privateKey = server.private_key
            created.isPublic = server.is_public.toIntOrNull() ?: created.isPublic
            updateCreatedPack(created)
            val pack = getStickerPackById(identifier)
            if (pack != null) {
                pack.stickers.forEachIndexed { index, sticker ->
                    val image = server.community_images.firstOrNull { it.image.endsWith("/" + sticker.imageFileName) }
                        ?: server.community_images.getOrNull(index)
                    if (image != null) sticker.imageId = image.id
                }
                updateStickerPack(pack)
            }
        }
        onSuccess(detail)
    }, { error: Throwable ->
        onError(error.message ?: "Something went wrong")
    }, {})
}

/**
 * Counts the screen's visits and, at every fifth, asks Play for the in-app review; once the
 * review flow is done TaskDispatcher(5) sets the count back to 0.
 */
fun requestInAppReview(activity: Activity) {
    val store = PersonStore.getInstance()
    val count = store.prefs.getInt(store.rateCountKey, 0) + 1
    store.prefs.edit().putInt(store.rateCountKey, count).apply()
    if (count < REVIEW_AFTER) return
    val manager = ReviewManagerFactory.create(activity)
    manager.requestReviewFlow().addOnCompleteListener { request ->
        if (request.isSuccessful && !activity.isFinishing) {
            @Suppress("UNCHECKED_CAST")
            (manager.launchReviewFlow(activity, request.result) as Task<Any?>)
                .addOnCompleteListener(TaskDispatcher(5))
        }
    }
}

private fun text(value: String): RequestBody = value.toRequestBody("text/plain".toMediaTypeOrNull())
