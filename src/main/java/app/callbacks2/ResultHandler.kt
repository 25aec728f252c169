/*
 * Handles one callback result in one of four ways, chosen by classId: saving a shared pack's
 * community id, building a libwebp argument string from temp.gif for a new sticker file, or
 * filling the community or explore lists. The captured fields carry whatever each branch needs,
 * and invoke casts them back, so the constructor used must match the branch. In the list branches,
 * captured0 decides between replacing and appending, and captured3 runs after either one. Every
 * branch returns Unit.
 */
package app.callbacks2

import app.actions.Action
import kotlin.Function1

import app.callbacks3.ErrorToastTask
import app.callbacks3.PackLoadHandler

import coroutines.CoroutineLauncher
import coroutines.DispatcherMain
import kotlin.Unit
import helpers.ViewBindingHelper
import ads.NativeAdListener
import ads.NativeAdListener as ZaltaVikListener
import app.explore.AdLoadFailureListener
import app.explore.checkAndLoadAds
import app.explore.ExploreViewModel
import community.adGate
import community.AdLoaderInitializer
import community.CommunityViewModel

import android.app.Application
import android.content.Context
import android.widget.Toast

import com.applovin.impl.N_2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.model.CommunityObject
import com.zennevik.minovan.model.CreatedPackModel
import com.zennevik.minovan.model.ExploreModel
import com.zennevik.minovan.model.PackShareResponse
import com.zennevik.minovan.whatsappCode.updateCreatedPack

import java.io.File

import kotlin.jvm.internal.Ref

class ResultHandler : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke: 0 handles a pack share, 1 a sticker file, 2 the community
     * list, and any other value the explore list.
     */
    @JvmField
    val classId: Int
    @JvmField
    val captured0: Any?
    @JvmField
    val captured1: Any?
    @JvmField
    val captured3: Any?
    @JvmField
    val captured2: Any?

    constructor(model: CreatedPackModel, onShared: Function1<Any?, Any?>, context: Context, onFailed: Function1<Any?, Any?>) {
        // The context goes to captured3 and the failure callback to captured2, matching the casts
        // made in branch 0.
        this.classId = 0
        this.captured0 = model
        this.captured1 = onShared
        this.captured3 = context
        this.captured2 = onFailed
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(res: Any?): Any? {
        val scope = DispatcherMain.INSTANCE
        val unit = Unit
        when (this.classId) {
            0 -> {
                val model = res as PackShareResponse
                debugLog("pack_share_response : " + model)
                // Only status 1 counts as success. On success the pack's community_id takes the
                // server pack_id and is saved through updateCreatedPack, and then onShared gets
                // the whole response. Any other status shows the message as a toast and passes
                // only the message string to onFailed.
                if (model.status == 1) {
                    debugLog("pack_share_status : " + model.status)
                    debugLog("pack_share_message : " + model.message)
                    val packModel = this.captured0 as CreatedPackModel
                    packModel.community_id = model.pack_id
                    updateCreatedPack(packModel)
                    (this.captured1 as Function1<Any?, Any?>).invoke(model)
                } else {
                    val context = this.captured3 as Context
                    Toast.makeText(context, model.message, Toast.LENGTH_SHORT).show()
                    (this.captured2 as Function1<Any?, Any?>).invoke(model.message)
                }
                return unit
            }
            1 -> {
                val bool = res as Boolean
                // Here captured1, captured2 and captured3 must be Strings; they are passed on to
                // PackLoadHandler together with the new file name.
                val savedStickerDetailActivity = this.captured0 as SavedStickerDetailActivity
                if (bool) {
                    val sb = StringBuilder()
                    sb.append("custom_")
                    // The name uses whole seconds, so 12345678 ms gives custom_12345.webp.
                    sb.append(System.currentTimeMillis() / 1000)
                    sb.append(".webp")
                    val fileName = sb.toString()
                    val stickerPack = savedStickerDetailActivity.stickerPack
                    val onStickerPackLoadedListener = PackLoadHandler(savedStickerDetailActivity, this.captured1 as String, fileName, this.captured2 as String, this.captured3 as String)
                    // temp.gif is read from and custom.webp written to filesDir/temp_files, while
                    // file4 is the destination inside the pack's identifier folder; both go to N_2
                    // with the listener.
                    val file = File(savedStickerDetailActivity.filesDir, "temp_files")
                    val file2 = File(file.absolutePath + "/temp.gif")
                    val file3 = File(file.absolutePath + "/custom.webp")
                    val file4 = File(savedStickerDetailActivity.filesDir, stickerPack.identifier + "/" + fileName)
                    val sizeKb = (file2.length() / 1024).toInt()
                    var quality = 0
                    // Quality drops as the GIF grows, after integer division floors the size: 300
                    // KB gives 50, 2000 KB gives 10, and 8000 KB or more leaves 0.
                    if (sizeKb <= 500) {
                        quality = 50
                    } else if (sizeKb < 8000) {
                        quality = 10
                    }
                    file3.delete()
                    android.support.v4.media.session.b_2.e("-i " + file.absolutePath + "/temp.gif -q " + quality + " -vcodec libwebp -loop 0 " + file3, N_2(file3, file4, onStickerPackLoadedListener, file))
                } else {
                    // A false result only posts ErrorToastTask with code 0 to the UI thread and
                    // touches no files.
                    savedStickerDetailActivity.runOnUiThread(ErrorToastTask(savedStickerDetailActivity, 0))
                }
                return unit
            }
            2 -> {
                val model2 = res as CommunityObject
                val viewModel = this.captured1 as CommunityViewModel
                // When captured0 is "0", the current packs are cleared, the new ones go to
                // items, and ads are set up. Any other value appends to the existing list.
                if (this.captured0 as String? == "0") {
                    // The old list is cleared in place before the response's own stickerpack list
                    // takes its place, so anything still holding the old instance sees it empty.
                    val arrayList = viewModel.items.value as ArrayList<Any>?
                    arrayList?.clear()
                    viewModel.items.setValue(model2.stickerpack as ArrayList<Any>)
                    if (model2.stickerpack.size > 0) {
                        // Each AdLoader sits in a Ref holder that exists before the loader is
                        // built, so the listener gets the holder and can reach the loader assigned
                        // to it afterwards.
                        val homeAdLoader = Ref.ObjectRef<AdLoader>()
                        val application = this.captured2 as Application
                        val string = application.getString(R.string.admob_native_home_new)
                        homeAdLoader.element = AdLoader.Builder(application, string).forNativeAd(NativeAdListener(12, homeAdLoader, viewModel)).build()
                        val communityAdLoader = Ref.ObjectRef<AdLoader>()
                        val string2 = application.getString(R.string.admob_native_community)
                        communityAdLoader.element = AdLoader.Builder(application, string2).forNativeAd(ZaltaVikListener(viewModel, 1)).build()
                        // Both loaders and a lazy AdLoaderInitializer(application, 0) go to
                        // adGate, launched on DispatcherMain, and only when the response holds at
                        // least one pack.
                        val lazy = ViewBindingHelper.createLazy(AdLoaderInitializer(application, 0))
                        CoroutineLauncher.launch(scope, null, { adGate(lazy, homeAdLoader, communityAdLoader) }, 3)
                    }
                } else {
                    // A null list from items skips the append, and captured3 runs afterwards
                    // either way.
                    val arrayList2 = viewModel.items.value as ArrayList<Any>?
                    arrayList2?.addAll(model2.stickerpack)
                }
                (this.captured3 as Action).invoke()
                return unit
            }
            else -> {
                // Every classId other than 0, 1 and 2 ends up here and expects an ExploreModel.
                val model3 = res as ExploreModel
                val viewModel = this.captured1 as ExploreViewModel
                // This follows the same rule as the community branch: "0" hands sticker_detail and
                // banners to stickerPacks and categories, other values append stickers only, and captured3 runs afterwards.
                if (this.captured0 as String? == "0") {
                    // Unlike the community branch, the previous stickerPacks list is replaced
                    // without being cleared first.
                    viewModel.stickerPacks.setValue(model3.sticker_detail as ArrayList<Any>)
                    viewModel.categories.setValue(model3.banners as ArrayList<Any>)
                    if (model3.sticker_detail.size > 0) {
                        val adLoader = Ref.ObjectRef<AdLoader>()
                        val application = this.captured2 as Application
                        val string = application.getString(R.string.admob_native_community)
                        // This loader adds default NativeAdOptions and an AdLoadFailureListener.
                        // It then goes to checkAndLoadAds on DispatcherMain with a lazy
                        // AdLoaderInitializer(application, 1), and only when sticker_detail is
                        // non-empty.
                        adLoader.element = AdLoader.Builder(application, string).forNativeAd(NativeAdListener(13, viewModel, adLoader))
                            .withNativeAdOptions(NativeAdOptions.Builder().build())
                            .withAdListener(AdLoadFailureListener()).build()
                        val lazy = ViewBindingHelper.createLazy(AdLoaderInitializer(application, 1))
                        CoroutineLauncher.launch(scope, null, { checkAndLoadAds(lazy, adLoader) }, 3)
                    }
                } else {
                    val arrayList3 = viewModel.stickerPacks.value as ArrayList<Any>?
                    arrayList3?.addAll(model3.sticker_detail)
                }
                (this.captured3 as Action).invoke()
                return unit
            }
        }
    }

    /**
     * This is the general constructor; its parameter order differs from the field order, and each
     * value lands in the field of the same name.
     */
    constructor(captured0: Any?, captured1: Any?, captured2: Any?, captured3: Any?, classId: Int) {
        this.classId = classId
        this.captured0 = captured0
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
    }
}
