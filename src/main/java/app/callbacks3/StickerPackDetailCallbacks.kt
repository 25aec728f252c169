/*
 * Runs the UI steps of the sticker pack detail screen, with many kinds creating further instances
 * so that the steps chain together. The fallback branch receives a StickerDetailModel, fills the
 * screen, installs a sticker adapter wired to kind 4 and launches a task that ends in kind 7. It
 * sets stickerDetail, lastQuery, lastTitle and adHelper, which kinds 0, 3, 4 and 7 read, so it
 * must run before them. Kind 3 can launch a task ending in kind 0, which starts a download request
 * and the add-to-WhatsApp intent. Kinds 1 and 2 handle the random-sticker list or its error, and
 * kinds 8 to 10 close the activity's dialog.
 */
package app.callbacks3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdManager.showInterstitialWhenAllowed
import app.adapters.MultiTypeAdapter
import app.adapters.MultiTypeAdapter2
import app.callbacks2.SwitchSupplier
import app.callbacks2.buildAddToWhatsAppIntent
import app.callbacks2.getSimCountry
import app.callbacks2.launchInScope
import app.callbacks2.logSelectContent
import app.callbacks2.showToast
import app.callbacks2.subscribeWithShortRetry
import app.network.ApiClient
import app.callbacks3.ResultCallback
import app.callbacks3.StickerPackDetailAction
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.model.CommonModel
import com.zennevik.minovan.model.RandomStickerList
import com.zennevik.minovan.model.StickerDetailModel
import com.zennevik.minovan.whatsappCode.getStickerPackById
import java.io.File

// Callbacks of StickerPackDetailActivity; kind selects which one runs.
class StickerPackDetailCallbacks(
    private val activity: StickerPackDetailActivity,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast only checks that no payload was passed; this step works from activity
                // state alone.
                value as Unit
                with(activity) {

                    binding.infoText.visibility = View.GONE

                    // The provider id is the fixed prefix joined to the pack id, so pack id 42
                    // looks up "com.example.community42". A null result ends this step silently,
                    // with only the info text hidden.
                    val stickerPack = getStickerPackById(
                        "com.example.community" + stickerDetail.id
                    )

                    if (stickerPack != null) {
                        logSelectContent(lastQuery.toString(), "sticker_add")
                        // The download request runs on its own and is not awaited before the
                        // intent is launched. Its results go to ResultCallback kinds 6 and 7.
                        subscribeWithShortRetry(
                            applicationContext,
                            ApiClient.api().downloadCommunityPack(
                                lastTitle.toString(),
                                "android",
                                getSimCountry(applicationContext),
                                "70",
                                "whatsapp"
                            ), ResultCallback(6), ResultCallback(7), SwitchSupplier(10)
                        )
                        try {
                            val intentToAddToWhatsapp = buildAddToWhatsAppIntent(
                                stickerPack,
                                applicationContext
                            )
                            Log.d("WhatsApp", "WhatsApp intent: $intentToAddToWhatsapp")
                            // The intent goes through the activity's result launcher, so the
                            // answer arrives at that launcher's callback and not here.
                            activityResultLauncher.launch(intentToAddToWhatsapp)
                        } catch (e: ActivityNotFoundException) {
                            Log.d(
                                "WhatsApp",
                                "WhatsApp Business cannot handle the intent: ${e.message}"
                            )
                            Toast.makeText(
                                this,
                                "First login to WhatsApp and then add sticker pack...",
                                Toast.LENGTH_SHORT
                            ).show()

                        }
                    }
                }
                return Unit
            }
            1 -> {
                value as RandomStickerList
                with(activity) {
                    // The list is stored on the activity before the adapter is built from its
                    // best_random entries, and the adapter reports back through kinds 5 and 6.
                    randomStickerList = value
                    binding.randomStickersList.layoutManager =
                        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                    val randomAdapter = MultiTypeAdapter2(
                        randomStickerList!!.best_random,
                        StickerPackDetailCallbacks(this, 5),
                        StickerPackDetailCallbacks(this, 6)
                    )
                    binding.progressBar.visibility = View.GONE
                    binding.randomStickersList.adapter = randomAdapter
                }
                return Unit
            }
            2 -> {
                value as Throwable
                with(activity) {
                    // On failure both the error text and the spinner are hidden, leaving only a
                    // toast with the exception message, which reads "null" when there is none.
                    binding.errorText.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    showToast(this, value.message.toString())

                }
                return Unit
            }
            3 -> {
                value as Boolean
                with(activity) {
                    // True puts back the adapter stored in adHelper by the fallback branch and
                    // enables the button; false only enables the button.
                    if (value) {
                        binding.stickersList.adapter = adHelper
                        adShown = true
                        counter = 100
                        binding.actionButton.isEnabled = true
                        if (!isDestroyed) {
                            // When the info text is still showing, it is hidden and the button
                            // disabled before the task ending in kind 0 is launched, so the button
                            // cannot start a second add meanwhile.
                            if (binding.infoText.visibility == View.VISIBLE) {
                                binding.infoText.visibility = View.GONE
                                binding.actionButton.isEnabled = false
                                launchInScope(
                                    lifecycleScope,
                                    StickerPackDetailAction(this, 0),
                                    StickerPackDetailAction(this, 1),
                                    StickerPackDetailCallbacks(this, 0)
                                )
                            }
                        }
                    } else {
                        binding.actionButton.isEnabled = true
                    }
                }
                return Unit
            }
            4 -> {
                value as Int
                with(activity) {
                    // With pack id 12 and value 3, the sticker file is
                    // filesDir/stored_assets/Community/12/3.webp.
                    val subPath = "Community/" + stickerDetail.id + "/" + value + ".webp"
                    val item = File(filesDir, "stored_assets/" + subPath)
                    // A file that is not on disk yet only gets a toast; nothing is queued to open
                    // it later.
                    if (item.exists()) {
                        showInterstitialWhenAllowed(StickerPackTask(1, this, item), this)
                    } else {
                        Toast.makeText(this, "Please wait. Downloading Sticker ...", Toast.LENGTH_SHORT).show()
                    }

                }
                return Unit
            }
            5 -> {
                value as Intent
                with(activity) {
                    // The intent is not started here but handed to a StickerPackTask of kind 2
                    // through showInterstitialWhenAllowed.
                    showInterstitialWhenAllowed(StickerPackTask(2, this, value), this)
                }
                return Unit
            }
            6 -> {
                value as Int
                return Unit
            }
            7 -> {
                value as Boolean
                with(activity) {
                    if (value) {
                        adShown = true
                        counter = 100
                    } else {
                        // On false the screen shows the warning state and the button is enabled
                        // again.
                        binding.icon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.icon_warning))
                        binding.statusText.text = getString(R.string.txt_disabled)
                        binding.actionButton.background = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.btn_red)
                        binding.actionButton.isEnabled = true

                        // If the provider already knows the pack, it is treated like the true
                        // case; otherwise loadStickerPacks runs instead.
                        if (getStickerPackById("com.example.community" + stickerDetail.id) != null) {
                            adShown = true
                            counter = 100
                        } else {
                            loadStickerPacks()
                        }
                    }

                }
                return Unit
            }
            8 -> {
                value as CommonModel
                with(activity) {
                    dialog.dismiss()
                    // The dialog closes whatever the status, but the server message is shown only
                    // when status is 1.
                    if (value.status == 1) {
                        Toast.makeText(this, value.message, Toast.LENGTH_SHORT).show()
                    }

                }
                return Unit
            }
            9 -> {
                // Kinds 9 and 10 only close the dialog, for a Throwable or a String failure, and
                // tell the user nothing.
                value as Throwable
                with(activity) {
                    dialog.dismiss()

                }
                return Unit
            }
            10 -> {
                value as String
                with(activity) {
                    dialog.dismiss()

                }
                return Unit
            }
            else -> {
                // Any kind not matched above comes here; a value that is not a StickerDetailModel
                // throws ClassCastException.
                value as StickerDetailModel
                with(activity) {
                    stickerDetail = value
                    binding.titleText.text = value.c_name
                    // Kind 0 logs lastQuery and sends lastTitle, which is the pack id, as the
                    // first field of the download request.
                    lastQuery = stickerDetail.c_name
                    lastTitle = stickerDetail.id
                    logSelectContent(stickerDetail.c_name, "community_share")
                    binding.publisherText.visibility = View.VISIBLE
                    binding.publisherText.text =
                        getString(R.string.str_check_pack) + " " + stickerDetail.publisher_name
                    binding.shareButton.visibility = View.GONE
                    // Each button gets its own StickerPackClickListener kind: 0 share, 1 add, 2
                    // report.
                    binding.shareButton.setOnClickListener(StickerPackClickListener(this, 0))
                    binding.addButton.visibility = View.VISIBLE
                    binding.addButton.setOnClickListener(StickerPackClickListener(this, 1))
                    binding.reportButton.visibility = View.VISIBLE
                    binding.reportButton.setOnClickListener(StickerPackClickListener(this, 2))
                    binding.favouriteButton.visibility = View.VISIBLE
                    binding.viewCountText.visibility = View.VISIBLE
                    binding.viewCountText.text = getString(R.string.txt_views) + " : " + stickerDetail.view_count
                    // adHelper is kept on the activity so that kind 3 can put it back on the list;
                    // taps on a sticker reach kind 4 as an Int.
                    adHelper = MultiTypeAdapter(stickerDetail, StickerPackDetailCallbacks(this, 4))
                    binding.stickersList.adapter = adHelper
                    binding.detailsLayout.visibility = View.VISIBLE
                    // The task launched here ends in kind 7, which expects a Boolean.
                    launchInScope(
                        lifecycleScope,
                        SwitchSupplier(10),
                        StickerPackDetailAction(this, 3),
                        StickerPackDetailCallbacks(this, 7)
                    )

                }
                return Unit
            }
        }
    }
}
