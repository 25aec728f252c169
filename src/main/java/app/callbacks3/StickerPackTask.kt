/*
 * Packs many unrelated no-argument jobs into one () -> Any object, with an integer kind choosing
 * the body to run. target and payload are untyped and cast separately for each kind, so each kind
 * expects its own pair, such as a host screen with a Ref.BooleanRef flag or a fragment with an
 * Intent. Kinds 0, 4 and 8 repeat one download routine for different hosts. For each community
 * image, that routine skips files already stored, copies from the image pipeline's main disk cache
 * when the cache holds a file, and downloads otherwise. It then posts progress to the UI thread,
 * fetches the tray image and returns the shared success flag.
 */
package app.callbacks3

import android.content.Intent
import androidx.core.net.toUri
import app.callbacks.DispatchRunnable
import app.callbacks.UiActionRunnable
import app.callbacks2.SwitchSupplier
import app.callbacks2.debugLog
import app.explore.ExploreFragment
import app.favourite.FavouriteFragment
import community.CommunityFragment
import app.sticker.ui.StickerDialogs
import app.sticker.ui3.MyPacksFragment
import app.ui.PackListFragment
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.activity.StickerPackListActivity
import com.zennevik.minovan.editor.activity.TenorActivity
import com.zennevik.minovan.whatsappCode.WhitelistCheck
import search.SearchFragment
import app.utils.BitmapSaver
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Bundles several nullary actions into one function object.
 *
 * @property kind selects which body [invoke] runs (see `when (kind)`).
 */
internal class StickerPackTask(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : () -> Any {

    /**
     * The kind picks the body and the result type: a Boolean for kinds 0, 4 and 8, a file path
     * String for kind 5, a map for kind 11, and Unit or a startActivity result elsewhere. A target
     * or payload of the wrong type throws ClassCastException.
     */
    override fun invoke(): Any = when (kind) {
        // Kind 0: target is a StickerPackDetailActivity and payload is a Ref.BooleanRef. The flag
        // is written in place, so the caller's reference sees every update, and its final value is
        // also returned.
        0 -> {
                val activity = target as StickerPackDetailActivity
                val downloadSuccessFlag =
                    payload as Ref.BooleanRef

                if (activity.stickerDetail.community_images.isNotEmpty()) {
                    // Images are named by their list position under the pack id. For example, pack
                    // id 42 with two images gives Community/42/0.webp and Community/42/1.webp,
                    // each written under stored_assets.
                    for (j in 0 until activity.stickerDetail.community_images.size) {

                        val fileRef =
                            "Community/${activity.stickerDetail.id}/$j.webp"

                        // An image that is already stored is not fetched again and leaves the flag
                        // unchanged.
                        if (!BitmapSaver.exists(activity, fileRef)) {

                            val url = activity.stickerDetail.community_images[j]

                            // 1️⃣ Try loading from the image pipeline's disk cache

                            val uri = url.toUri()

                            val request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri).build()

                            // The key comes from a request built from the same URL, so a cache hit
                            // means the pipeline holds encoded bytes for this URL.
                            val cacheKey = com.facebook.imagepipeline.cache.DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null)

                            // A key that hasKey reports can still give back a resource that is not
                            // file-backed. That case goes to a direct download.
                            if (com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().diskCachesStoreSupplier.get().mainFileCache.hasKey(cacheKey)) {
                                val resource = com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().diskCachesStoreSupplier.get().mainFileCache.getResource(cacheKey)
                                // Only a FileBinaryResource exposes a file that can be copied. The
                                // copy overwrites any existing target and does not change the
                                // flag.
                                if (resource is com.facebook.binaryresource.FileBinaryResource) {

                                    // 2️⃣ Copy quickly from cache (no HTTP)
                                    resource.file.copyTo(
                                        File(activity.filesDir, "stored_assets/$fileRef"), true
                                    )

                                } else {
                                    downloadSuccessFlag.element =
                                        BitmapSaver.downloadFile(
                                            activity,
                                            url,
                                            "stored_assets/$fileRef"
                                        )
                                }
                            } else {

                                // 3️⃣ Fallback to direct download (slower case)
                                downloadSuccessFlag.element =
                                    BitmapSaver.downloadFile(
                                        activity,
                                        url,
                                        "stored_assets/$fileRef"
                                    )
                            }

                        }
                        // A progress runnable is posted for every index, whether or not the image
                        // was already stored. It carries the flag, the activity, the index j and
                        // the code 1.
                        activity.runOnUiThread(DispatchRunnable(downloadSuccessFlag, activity, j, 1))
                        // The loop stops at the first index where the flag reads false. Only
                        // downloads write the flag, so a stored or copied image keeps the value
                        // left by earlier steps.
                        if (!downloadSuccessFlag.element) {
                            break
                        }
                    }
                }

                // The tray image is fetched after the loop, even when the loop stopped early. Its
                // download result is not folded into the returned flag.
                if (activity.stickerDetail.tray_image.isNotEmpty()) {

                    val fileRef =
                        "Community/${activity.stickerDetail.id}/tray.png"

                    if (!BitmapSaver.exists(activity, fileRef)) {
                        BitmapSaver.downloadFile(
                            activity,
                            activity.stickerDetail.tray_image,
                            "stored_assets/$fileRef"
                        )
                    }
                }

                    downloadSuccessFlag.element
            }
        1 -> {
                val activity = target as StickerPackDetailActivity

                // Any is_animated value other than the string "0" counts as animated: "1" gives
                // true and "0" gives false.
                val isAnimated =
                    activity
                        .stickerDetail.is_animated != "0"

                debugLog(
                    "sticker_check : ${activity.stickerDetail.is_animated}"
                )

                debugLog(
                    "sticker_check : $isAnimated"
                )

                val file = payload as File

                // Options 1 and 2 share the same SwitchSupplier(10) callback. Only option 3
                // gets the file and the animated flag.
                StickerDialogs.showShareOptions(
                    activity, activity.layoutInflater, file,
                    listener1 = SwitchSupplier(10)::invoke,
                    listener2 = SwitchSupplier(10)::invoke,
                    listener3 = AddToOtherPackAction(activity, isAnimated, file)::invoke, option1Visibility = false, option2Visibility = false,
                    option3Visibility = true
                )
                // The share dialog is shown as a side effect, and the task returns Unit.
                Unit
            }
        // Kinds 2, 3, 6, 7, 10, 13, 14 and the else branch only start the payload Intent from
        // their host, and differ only in the host type they cast to.
        2 -> (target as StickerPackDetailActivity).startActivity(payload as Intent)
        3 -> (target as StickerPackListActivity).startActivity(payload as Intent)
        4 -> {
                // Kind 4 runs kind 0's routine for StickerPackListActivity. Its stickerDetailModel
                // is asserted non-null at every read, so a null model throws NullPointerException.
                val activity = target as StickerPackListActivity
                val downloadSuccessFlag = payload as Ref.BooleanRef

                if (activity.stickerDetailModel!!.community_images.isNotEmpty()) {
                    // counter grows once per loop pass, so it equals j + 1 when a runnable is
                    // posted; three new images give 1, 2 and 3. The runnable receives the Ref
                    // itself, so it reads whatever value the counter holds when it runs on the UI
                    // thread.
                    val counter = Ref.IntRef()
                    for (j in 0 until activity.stickerDetailModel!!.community_images.size) {
                        counter.element++

                        val fileRef =
                            "Community/${activity.stickerDetailModel!!.id}/$j.webp"

                        if (!BitmapSaver.exists(activity, fileRef)) {

                            val url = activity.stickerDetailModel!!.community_images[j]

                            // 1️⃣ Try loading from the image pipeline's disk cache

                            val uri = url.toUri()

                            val request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri).build()

                            val cacheKey = com.facebook.imagepipeline.cache.DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null)

                            if (com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().diskCachesStoreSupplier.get().mainFileCache.hasKey(cacheKey)) {
                                val resource = com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().diskCachesStoreSupplier.get().mainFileCache.getResource(cacheKey)
                                if (resource is com.facebook.binaryresource.FileBinaryResource) {

                                    // 2️⃣ Copy quickly from cache (no HTTP)
                                    resource.file.copyTo(
                                        File(activity.filesDir, "stored_assets/$fileRef"), true
                                    )

                                } else {
                                    downloadSuccessFlag.element =
                                        BitmapSaver.downloadFile(
                                            activity,
                                            url,
                                            "stored_assets/$fileRef"
                                        )
                                }
                            } else {

                                // 3️⃣ Fallback to direct download (slower case)
                                downloadSuccessFlag.element =
                                    BitmapSaver.downloadFile(
                                        activity,
                                        url,
                                        "stored_assets/$fileRef"
                                    )
                            }

                            // Unlike kind 0, progress is posted only for images that were not
                            // already stored, using UiActionRunnable with code 5.
                            activity.runOnUiThread(
                                UiActionRunnable(
                                    5,
                                    activity,
                                    counter
                                )
                            )

                        }
                        if (!downloadSuccessFlag.element) {
                            break
                        }
                    }
                }

                if (activity.stickerDetailModel!!.tray_image.isNotEmpty()) {

                    val fileRef =
                        "Community/${activity.stickerDetailModel!!.id}/tray.png"

                    if (!BitmapSaver.exists(activity, fileRef)) {
                        BitmapSaver.downloadFile(
                            activity,
                            activity.stickerDetailModel!!.tray_image,
                            "stored_assets/$fileRef"
                        )
                    }
                }

                // Kinds 0, 4 and 8 all return the flag from the image loop; the tray download has
                // no effect on it.
                downloadSuccessFlag.element
            }
        5 -> {
                // Kind 5: payload is the source passed to downloadFile. Files go to the
                // application context's filesDir, not the activity's.
                val activity = target as TenorActivity
                val context = activity.applicationContext
                val gif = payload as String
                // Every call overwrites temp_files/original.gif. The save result is ignored, and
                // callers get the file's full path.
                val customGif = "original.gif"
                // Every call overwrites temp_files/original.gif. The save result is ignored, and
                // callers get the file's full path.
                BitmapSaver.downloadFile(context, gif, "temp_files/$customGif")
                File(context.filesDir, "temp_files/$customGif").absolutePath
            }
        6 -> (target as CommunityFragment).startActivity(payload as Intent)
        7 -> (target as ExploreFragment).startActivity(payload as Intent)
        8 -> {
                // Kind 8 runs the same routine for ExploreFragment and reaches storage through
                // requireActivity(), which throws IllegalStateException once the fragment is
                // detached.
                val fragment = target as ExploreFragment
                val downloadSuccessFlag = payload as Ref.BooleanRef

                if (fragment.stickerDetail.community_images.isNotEmpty()) {
                    val counter = Ref.IntRef()
                    for (j in 0 until fragment.stickerDetail.community_images.size) {
                        counter.element++

                        val fileRef =
                            "Community/${fragment.stickerDetail.id}/$j.webp"

                        if (!BitmapSaver.exists(
                                fragment.requireActivity(),
                                fileRef
                            )
                        ) {

                            val url = fragment.stickerDetail.community_images[j]

                            // 1️⃣ Try loading from the image pipeline's disk cache

                            val uri = url.toUri()

                            val request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri).build()

                            val cacheKey = com.facebook.imagepipeline.cache.DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null)

                            if (com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().diskCachesStoreSupplier.get().mainFileCache.hasKey(cacheKey)) {
                                val resource = com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().diskCachesStoreSupplier.get().mainFileCache.getResource(cacheKey)
                                if (resource is com.facebook.binaryresource.FileBinaryResource) {

                                    // 2️⃣ Copy quickly from cache (no HTTP)
                                    resource.file.copyTo(
                                        File(
                                            fragment.requireActivity().filesDir,
                                            "stored_assets/$fileRef"
                                        ),
                                        true
                                    )

                                } else {
                                    downloadSuccessFlag.element =
                                        BitmapSaver.downloadFile(
                                            fragment.requireActivity(),
                                            url,
                                            "stored_assets/$fileRef"
                                        )
                                }
                            } else {

                                // 3️⃣ Fallback to direct download (slower case)
                                downloadSuccessFlag.element =
                                    BitmapSaver.downloadFile(
                                        fragment.requireActivity(),
                                        url,
                                        "stored_assets/$fileRef"
                                    )
                            }

                            // Here the progress runnable is built from code 16, the fragment and
                            // the counter Ref, and is posted only for images that were not already
                            // stored.
                            fragment.requireActivity().runOnUiThread(
                                com.applovin.impl.sdk.utils.b_2(16, fragment, counter)
                            )

                        }
                        if (!downloadSuccessFlag.element) {
                            break
                        }
                    }
                }

                if (fragment.stickerDetail.tray_image.isNotEmpty()) {

                    val fileRef =
                        "Community/${fragment.stickerDetail.id}/tray.png"

                    if (!BitmapSaver.exists(
                            fragment.requireActivity(),
                            fileRef
                        )
                    ) {
                        BitmapSaver.downloadFile(
                            fragment.requireActivity(),
                            fragment.stickerDetail.tray_image,
                            "stored_assets/$fileRef"
                        )
                    }
                }
                downloadSuccessFlag.element
            }
        9 -> {
            // Kind 9 builds an f9.x_2 from the payload string and the size of the target's a list.
            // It then calls k with each element's name and false, in list order, and returns that
            // object.
            val elements = (target as f9.y_2).a
            f9.x_2(payload as String, elements.size).apply {
                elements.forEach { k(it.name, false) }
            }
        }
        10 -> (target as FavouriteFragment).startActivity(payload as Intent)
        11 -> {
                // Kind 11 maps every name from an index's single g9.v_2 entry to that index, after
                // first calling h9.l_2.l on the receiver and json. An index with none, or with
                // more than one, adds nothing. For example, names a and b at index 0 and c at
                // index 2 give {a=0, b=0, c=2}.
                fun d9.g_2.buildNamesMap(json: g9.c_2): Map<String, Int> {
                    val result = mutableMapOf<String, Int>()
                    h9.l_2.l(this, json)
                    for (index in 0 until e()) {
                        val namesAnnotation = g(index).filterIsInstance<g9.v_2>().singleOrNull()
                        namesAnnotation?.names?.forEach { name ->
                            val kindName = if (d() == d9.j_2.g) "enum value" else "property"
                            // A repeated name throws b9.k_2, and the message names both indexes
                            // through f. The kind label depends on whether d() equals d9.j_2.g.
                            if (name in result) {
                                throw b9.k_2(
                                    "The suggested name '$name' for $kindName ${f(index)} is already one of the names for $kindName " +
                                            "${f(result.getValue(name))} in $this",
                                )
                            }
                            result[name] = index
                        }
                    }
                    // An empty result returns emptyMap() instead of the mutable map.
                    return if (result.isEmpty()) emptyMap<String, Int>() else result

            }

            val json = payload as g9.c_2
            val descriptor = target as d9.g_2
            descriptor.buildNamesMap(json)
        }
        12 -> {
            val fragment = target as MyPacksFragment
            // The check runs only while the fragment is added and has a context, so requireContext
            // does not throw. Its result is discarded, and the task returns Unit.
            if (fragment.isAdded && fragment.context != null) {
                WhitelistCheck.isWhitelisted(
                    fragment.requireContext(),
                    payload as String
                )
            }
            Unit
        }
        13 -> (target as MyPacksFragment).startActivity(payload as Intent)
        14 -> (target as SearchFragment).startActivity(payload as Intent)
        else -> (target as PackListFragment).startActivity(payload as Intent)
    }

    /**
     * Add gives a two-argument block the same () -> Any shape as the tasks above, and the lambda
     * returns the block's Unit.
     */
    companion object {
        /** A task that only runs block, with no target or payload (nulls for both). */
        fun Add(block: (Any?, Any?) -> Unit): () -> Any = { block(null, null) }
    }
}
