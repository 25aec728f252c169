/*
 * Handles each click on the sticker pack detail screen, with the constructor's action code
 * choosing one of six paths: a share dialog, a favourite toggle, a pack report, back navigation,
 * sending the pack to WhatsApp, or the remove-ads purchase. One listener is built per button, and
 * every path works on the held StickerPackDetailActivity, using its stickerDetail, counter,
 * adShown and view binding fields and calling its loadStickerPacks method. The asynchronous paths
 * pass StickerPackDetailCallbacks, StickerPackDetailAction and SwitchSupplier objects to the
 * helpers they call, so results come back through those classes rather than through this listener.
 */
package app.callbacks3

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.toDrawable
import androidx.lifecycle.lifecycleScope
import app.callbacks2.SwitchSupplier
import app.callbacks2.debugLog
import app.callbacks2.launchInScope
import app.callbacks2.showToast
import app.callbacks2.subscribeWithShortRetry
import app.callbacks2.toggleFavourite
import app.callbacks2.vibrate
import app.network.ApiClient
import app.ads.AdManager
import app.callbacks3.ToggleClickListener
import coroutines.CoroutineLauncher
import coroutines.DispatcherMain
import app.state.AppState
import billing.AppComponent
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.whatsappCode.WhitelistCheck

/**
 * action is matched against 0 to 4 only; any other value, negative ones included, falls into the
 * purchase branch.
 */
class StickerPackClickListener(
    private val activity: StickerPackDetailActivity,
    private val action: Int,
) : View.OnClickListener {

    /**
     * The clicked view is ignored, so the behaviour is fixed entirely by the action given at
     * construction.
     */
    override fun onClick(view: View?) {
        // binding is the activity itself, so binding.binding below is the activity's view binding,
        // and binding.run makes the activity the receiver for unqualified calls such as getString,
        // startActivity and finish.
        val binding = activity
        when (action) {
            0 ->
                binding.run {
                    // The dialog layout is inflated again on every click, so each tap builds a new
                    // dialog with new card listeners.
                    val dialogView = LayoutInflater.from(binding).inflate(R.layout.dialog_share, null)

                    // Find the CardViews
                    val option1Card: CardView = dialogView.findViewById(R.id.option1Card)
                    val option3Card: CardView = dialogView.findViewById(R.id.option3Card)

                    // Find the LinearLayouts (children)
                    val option1Layout: LinearLayout = dialogView.findViewById(R.id.option1Layout)
                    val option3Layout: LinearLayout = dialogView.findViewById(R.id.option3Layout)

                    // Each card's click is handled with its inner layout
                    option1Card.setOnClickListener(ToggleClickListener(option1Layout, 4))
                    option3Card.setOnClickListener(ToggleClickListener(option3Layout, 5))

                    val dialog = AlertDialog.Builder(binding)
                        .setView(dialogView)
                        .create()

                    // Set a transparent background for the dialog window
                    dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())

                    dialog.show()

                }

            1 ->
                binding.run {
                    // The debug flag is cleared before every toggle, whatever its earlier value.
                    AppState.debug = false
                    val stickerDetailModel = binding.stickerDetail
                    // Favourites are keyed by the pack's unique_key, while the report branch below
                    // uses the pack's id.
                    toggleFavourite(binding, stickerDetailModel.unique_key)
                }

            2 ->
                binding.run {
                    debugLog("pack_id : ${binding.stickerDetail.id}")
                    // dialog resolves to the activity's own dialog property through binding.run
                    // and is shown before the request starts. The two StickerPackDetailCallbacks
                    // objects (8 and 9) and SwitchSupplier(10) are the three handlers given to
                    // subscribeWithShortRetry.
                    dialog.show()
                    binding.subscribeWithShortRetry(
                        ApiClient.create().reportPack(stickerDetail.id),
                        StickerPackDetailCallbacks(this, 8),
                        StickerPackDetailCallbacks(this, 9),
                        SwitchSupplier(10),
                    )
                }


            3 ->
                binding.run {
                    vibrate(applicationContext)
                    // When the activity is the task root, there is nothing beneath it to go back
                    // to, so MainActivity is started in its place. Otherwise the back dispatcher
                    // closes this screen in the usual way.
                    if (!isTaskRoot) {
                        onBackPressedDispatcher.onBackPressed()
                    } else {
                        startActivity(
                            Intent(
                                binding,
                                MainActivity::class.java
                            )
                        )
                        // finish runs after startActivity so that the detail screen does not stay
                        // beneath MainActivity.
                        finish()
                    }
                }

            4 -> {
                // Check whether WhatsApp or WhatsApp Business is installed
                binding.run {
                    val isWhatsAppInstalled =
                        WhitelistCheck.isWhatsAppConsumerAppInstalled(applicationContext.packageManager)
                    val isWhatsAppBusinessInstalled =
                        WhitelistCheck.isWhatsAppSmbAppInstalled(applicationContext.packageManager)

                    // Sending goes ahead when either app is installed. The toast appears only when
                    // both checks are false.
                    if (!isWhatsAppInstalled && !isWhatsAppBusinessInstalled) {
                        showToast(binding, "WhatsApp is not installed")
                    } else {
                        if (binding.adShown) {
                            // The send button is disabled before the ad load, and only the second
                            // lambda given to loadRewardedAd enables it again.
                            binding.binding.sendToWhatsApp.isEnabled = false
                            // launchInScope runs the supplier in the activity's lifecycleScope,
                            // with StickerPackDetailAction(binding, 1) as the first callback and
                            // StickerPackDetailCallbacks(binding, 0) as the callback.
                            launchInScope(binding.lifecycleScope, supplier = {
                                AdManager.loadRewardedAd(binding,
                                    {
                                        // The counter is reset before reloading, so the label
                                        // reads the loading string followed by " 0% ...".
                                        binding.counter = 0
                                        loadStickerPacks()
                                        (binding.binding.loadingTextView as TextView).text =
                                            (getString(R.string.loading_stickers) + " " + binding.counter + "% ...")

                                    },
                                    {
                                        binding.binding.sendToWhatsApp.isEnabled = true
                                    },
                                )
                            }, firstCallback = StickerPackDetailAction(binding, 1), callback =
                                        StickerPackDetailCallbacks(binding, 0)
                            )


                        } else {
                            binding.binding.sendToWhatsApp.isEnabled = false
                            // A visible loading label leads to a restart: the counter goes back to
                            // 0 and loadStickerPacks is called. Otherwise the label is only made
                            // visible with the current counter, and no load starts from this
                            // branch.
                            if ((binding.binding.loadingTextView as TextView).visibility == View.VISIBLE) {
                                binding.counter = 0
                                loadStickerPacks()
                                (binding.binding.loadingTextView as TextView).text =
                                    (getString(R.string.loading_stickers) + " " + binding.counter + "% ...")
                            } else {
                                (binding.binding.loadingTextView as TextView).visibility = View.VISIBLE
                                (binding.binding.loadingTextView as TextView).text =
                                    (getString(R.string.loading_stickers) + " " + binding.counter + "% ...")
                            }
                        }
                    }
                }
            }

            else ->
                binding.run {
                    // Starts the "remove_ads" purchase flow. The callback reruns the detail check,
                    // which hides the remove-ads button once ads are removed.
                    (binding.nativeAdLoader.value as AppComponent).launchPurchase(
                        binding,
                        "remove_ads", { CoroutineLauncher.launch(DispatcherMain.INSTANCE, null, { detailLoadCoroutine(binding) }, 3) }
                    )
                }
        }
    }
}
