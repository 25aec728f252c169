/*
 * Handles each step of the sticker-pack list screen in one callback type: kind picks the step, and
 * invoke casts its untyped argument to what that step expects. Kind 9 fills the list and wires the
 * adapter back to kinds 0 and 1, while kind 7 stores a fetched detail model and starts a chain
 * that ends in kind 2. Kind 2 stops if the pack is already added; otherwise it reaches kind 5
 * either directly or through preparation and kind 3. Kind 5 reports the download and opens
 * WhatsApp's add intent, and kind 8 and unlisted kinds show an error.
 */
package app.callbacks3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.adapters.StickerPackAdapter
import app.callbacks2.SwitchSupplier
import app.callbacks2.buildAddToWhatsAppIntent
import app.callbacks2.getSimCountry
import app.callbacks2.launchInScope
import app.callbacks2.logSelectContent
import app.callbacks2.showToast
import app.callbacks2.subscribeWithShortRetry
import app.network.ApiClient
import app.callbacks3.CommunityPackAction
import app.callbacks3.StickerPackTask
import app.callbacks3.ResultCallback
import com.zennevik.minovan.activity.StickerPackListActivity
import com.zennevik.minovan.model.CategoryDetailList
import com.zennevik.minovan.model.StickerDetailModel
import com.zennevik.minovan.whatsappCode.StickerPack
import com.zennevik.minovan.whatsappCode.getStickerPackById
import kotlin.jvm.internal.Ref

/**
 * Kind is fixed at construction, and each branch casts the argument with as, so an argument of the
 * wrong type for a kind (for example a String passed to kind 1) throws ClassCastException.
 */
internal class StickerPackListCallback(
    val activity: StickerPackListActivity,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when(kind) {
            // Kinds 0 and 4 behave the same: the pack intent is wrapped in StickerPackTask 3 and
            // handed with the activity to AdManager.showInterstitialWhenAllowed.
            0 -> {
                val packIntent = it as Intent
                AdManager.showInterstitialWhenAllowed(StickerPackTask(3, this.activity, packIntent), this.activity)
            }
            1 -> {
                // Kinds 1 and 6 behave the same and pass the Int argument to
                // activity.addToWhatsApp.
                this.activity.addToWhatsApp(it as Int)
            }
            2 -> {
                // True ends the flow with a toast. Otherwise a pack found under the community
                // prefix plus the model id goes straight to kind 5, and a missing one is first
                // prepared by CommunityPackAction 1 and continues in kind 3. stickerDetailModel
                // must already be set by kind 7, or the !! throws.
                if ((it as Boolean)) {
                    this.activity.dialog.dismiss()
                    this.activity.showToast("Sticker Pack Already added to whatsapp...")
                } else if (getStickerPackById("com.example.community" + this.activity.stickerDetailModel!!.id) != null) {
                    launchInScope(
                        coroutineScope = this.activity.lifecycleScope,
                        supplier = CommunityPackAction(this.activity, 2),
                        firstCallback = CommunityPackAction(this.activity, 3),
                        callback = StickerPackListCallback(this.activity, 5)
                    )
                } else {
                    // The BooleanRef starts as true and is handed to StickerPackTask 4 as a
                    // mutable holder it can read or change.
                    val ref = Ref.BooleanRef()
                    ref.element = true
                    launchInScope(
                        coroutineScope = this.activity.lifecycleScope,
                        supplier = CommunityPackAction(this.activity, 1),
                        firstCallback = StickerPackTask(4, this.activity, ref),
                        callback = StickerPackListCallback(this.activity, 3)
                    )
                }
            }
            3 -> {
                // The progress dialog task is posted before the result is checked, so it runs on
                // success and on failure alike. Only true continues into the same chain kind 2
                // uses for a pack that already exists.
                this.activity.runOnUiThread(ProgressDialogTask(this.activity, 0))
                if ((it as Boolean)) {
                    launchInScope(
                        coroutineScope = this.activity.lifecycleScope,
                        supplier = CommunityPackAction(this.activity, 2),
                        firstCallback = CommunityPackAction(this.activity, 3),
                        callback = StickerPackListCallback(this.activity, 5)
                    )
                }
            }
            4 -> {
                val packIntent = it as Intent
                AdManager.showInterstitialWhenAllowed(StickerPackTask(3, this.activity, packIntent), this.activity)
            }
            5 -> {
                // If no pack with this id is found, the branch does nothing at all: the dialog
                // stays open, no download is reported and no intent is launched.
                val communityStickerPack: StickerPack? = getStickerPackById("com.example.community" + this.activity.stickerDetailModel!!.id)
                communityStickerPack?.let { communityPackA ->
                    logSelectContent(
                        this.activity.categoryName.toString(),
                        "sticker_add"
                    )
                    this.activity.dialog.dismiss()
                    // The download report is handed to subscribeWithShortRetry with its own
                    // success, error and finally handlers (ResultCallback 8 and 9, SwitchSupplier
                    // 11), so its outcome is handled outside this class. The intent launch below
                    // follows it regardless.
                    this.activity.applicationContext.subscribeWithShortRetry(
                        call = ApiClient.create().downloadCommunityPack(
                            this.activity.categoryId.toString(),
                            "android",
                            this.activity.applicationContext.getSimCountry(),
                            "70",
                            "whatsapp"
                        )
                        , onSuccess = ResultCallback(8),
                        onError = ResultCallback(9), onFinally = SwitchSupplier(11)
                    )
                    /**
                     * Launch the WhatsApp intent that adds the sticker pack; if WhatsApp cannot
                     * handle it, ask the user to log in to WhatsApp first
                     */
                    try {
                        val addToWhatsAppIntent = communityPackA.buildAddToWhatsAppIntent(
                            this.activity.applicationContext
                        )
                        activity.activityResultLauncher.launch(addToWhatsAppIntent)
                    } catch (e: ActivityNotFoundException) {
                        // The 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(
                            this.activity,
                            "First login to WhatsApp and then add sticker pack...",
                            0
                        ).show()
                    }
                }
            }
            6 -> {
                this.activity.addToWhatsApp(it as Int)
            }
            7 -> {
                // Kind 7 stores the model that kinds 2 and 5 later dereference with !!, so it must
                // run before them. It then chains through SwitchSupplier 11 and
                // CommunityPackAction 0 into kind 2.
                this.activity.stickerDetailModel = it as StickerDetailModel
                this.activity.dialog.dismiss()
                /**
                 * Set category name and ID based on the detailed pack information
                 */
                this.activity.categoryName = this.activity.stickerDetailModel!!.c_name
                this.activity.categoryId = this.activity.stickerDetailModel!!.id
                /**
                 * Log the content selection for analytics
                 */
                logSelectContent(
                    this.activity.stickerDetailModel!!.c_name,
                    "community_share"
                )
                /**
                 * Launch the follow-up work in the activity's lifecycle scope
                 */
                launchInScope(
                    coroutineScope = this.activity.lifecycleScope,
                    supplier = SwitchSupplier(11),
                    firstCallback = CommunityPackAction(this.activity, 0),
                    callback = StickerPackListCallback(this.activity, 2)
                )
            }
            8 -> {
                // Kind 8 handles a failed request the same way as the unlisted kinds below.
                this.activity.showToast((it as Throwable).message.toString())
                this.activity.dialog.dismiss()
            }
            9 -> {
                // The adapter gets kind 0 and kind 1 instances of this class, so its two events
                // re-enter invoke as those kinds.
                this.activity.categoryDetailListResponse = it as CategoryDetailList
                this.activity.dialog.dismiss()
                (this.activity.binding.title as TextView).text = this.activity.categoryDetailListResponse.name
                (this.activity.binding.recyclerView as RecyclerView).adapter = StickerPackAdapter(
                    this.activity.categoryDetailListResponse.stickerpack, this
                    .activity.status.toString(),
                    StickerPackListCallback(this.activity, 0),
                    StickerPackListCallback(this.activity, 1)
                )
            }
            else -> {
                // Any unlisted kind is treated as a failed request: it must be a Throwable, its
                // message is shown, and the dialog is closed.
                this.activity.showToast((it as Throwable).message.toString())
                this.activity.dialog.dismiss()
            }
        }
    }
}
