/*
 * Dispatches ExploreFragment callbacks by the type fixed at construction: invoke casts param to
 * what that type expects, then reads or writes the fragment's shared fields. Several types form a
 * chain. Type 7 stores the community pack in stickerDetail, query and filter, then hands handler 9
 * to launchInScope. Type 9 leads to 10 or 11, and 10 leads to 11, which reads stickerDetail again,
 * so 7 must run first. Types 12 and 13 build adapters whose item callbacks come back through new
 * handlers of types 1–3 and 0. The last branch shows a promotional dialog once per start, gated by
 * ids kept in PersonStore's prefs.
 */
package app.explore

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.ads.AppOpenAdManager
import app.adapters.MultiTypeAdapter
import app.adapters.MultiTypeAdapter2
import app.callbacks2.PersonStore
import app.callbacks2.SwitchSupplier
import app.callbacks2.buildAddToWhatsAppIntent
import app.callbacks2.debugLog
import app.callbacks2.getSimCountry
import app.callbacks2.launchInScope
import app.callbacks2.logSelectContent
import app.callbacks2.showToast
import app.callbacks2.subscribeWithShortRetry
import app.callbacks3.ClickHandler
import app.callbacks3.ResultCallback
import app.callbacks3.StickerPackTask
import app.network.ApiClient
import app.explore.DialogTask
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.activity.PromptAIActivity
import com.zennevik.minovan.activity.SearchActivity
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.model.Banner
import com.zennevik.minovan.model.PopUpData
import com.zennevik.minovan.model.StickerDetail
import com.zennevik.minovan.model.StickerDetailModel
import com.zennevik.minovan.model.StickerPackData
import com.zennevik.minovan.whatsappCode.getStickerPackById
import com.squareup.picasso.Picasso
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Each branch casts param with as, so pairing a type with the wrong param shape throws
 * ClassCastException.
 */
class HomeActionHandler(private val fragment: ExploreFragment, private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(param: Any?) {
        when (type) {
            0 -> {
                // pos indexes fragment.items, the filtered list set by type 13, and inttype picks
                // the action; e.g. inttype "1" with action_value "abc" opens
                // StickerPackDetailActivity with uniqueKey "abc".
                val pos = param as Int
                if (fragment.items[pos].inttype == "1" && fragment.items[pos].action_value.length > 0) {
                    val intent = Intent(fragment.context, StickerPackDetailActivity::class.java)
                    intent.putExtra("uniqueKey",fragment.items[pos].action_value)
                    fragment.startActivity(intent)
                }else if (fragment.items[pos].inttype == "2" && fragment.items[pos].action_value.length > 0) {
                    // AppOpenAdManager.isEnabled is cleared before the URL goes to an external
                    // view in both link branches; inttype "2" needs a non-empty action_value,
                    // while "3" parses whatever it holds.
                    AppOpenAdManager.isEnabled = false
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(fragment.items[pos].action_value))
                    fragment.startActivity(browserIntent)
                }else if (fragment.items[pos].inttype == "3") {
                    AppOpenAdManager.isEnabled = false
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(fragment.items[pos].action_value))
                    fragment.startActivity(browserIntent)
                }else if (fragment.items[pos].inttype == "4") {
                    // Both paths open SearchActivity; an empty action_value is sent as "", so
                    // search_str is always present.
                    if(fragment.items[pos].action_value.length > 0) {
                        val intent = Intent(
                            fragment.activity,
                            SearchActivity::class.java
                        )
                        intent.putExtra("search_str", fragment.items[pos].action_value)
                        fragment.startActivity(intent)
                    }else{
                        val intent = Intent(
                            fragment.activity,
                            SearchActivity::class.java
                        )
                        intent.putExtra("search_str", "")
                        fragment.startActivity(intent)
                    }
                }
                else if (fragment.items[pos].inttype == "5") {

                    // Starts the remove_ads purchase; the lambda hides j when it runs.
                    fragment.lazyAdLoader.value.launchPurchase(fragment.requireActivity(),"remove_ads") {
                        fragment.binding.j.visibility = View.GONE
                    }

                }
                else if(fragment.items[pos].inttype == "6") {
                    // Only these three action_value strings do anything; any other non-empty value
                    // falls through the when.
                    if (fragment.items[pos].action_value.length > 0) {
                        when (fragment.items[pos].action_value) {
                            "ai_sticker" -> fragment.requireActivity().let {
                                fragment.startActivity(
                                    Intent(
                                        it,
                                        PromptAIActivity::class.java
                                    )
                                )
                            }
                            "ai_avatar_maker" -> fragment.openAvatarMaker()
                            "face_sticker" -> (fragment.requireActivity() as MainActivity)
                                .showFragment(MainActivity.facetStickerFragment, "FacetSticker")
                        }
                    }
                }
            }

            // Types 1 and 4 wrap the intent in StickerPackTask(7) and let AdManager decide whether
            // an interstitial comes first.
            1 -> {
                val intent = param as Intent
                AdManager.showInterstitialWhenAllowed(
                    StickerPackTask(7, fragment, intent),
                    fragment.requireContext()
                )
            }

            // Types 2 and 5 pass a pack to loadPackDetails; 3 and 6 pass a sticker to
            // openStickerPack.
            2 -> {
                val packDatum = param as StickerPackData
                fragment.loadPackDetails(packDatum)
            }

            3 -> {
                val sticker = param as StickerDetail
                fragment.openStickerPack(sticker)
            }

            4 -> {
                val intent = param as Intent
                AdManager.showInterstitialWhenAllowed(
                    StickerPackTask(7, fragment, intent),
                    fragment.requireContext()
                )
            }

            5 -> {
                val data = param as StickerPackData
                fragment.loadPackDetails(data)
            }

            6 -> {
                val stickerData = param as StickerDetail
                fragment.openStickerPack(stickerData)
            }

            7 -> {
                val stickerDetailModel = param as StickerDetailModel
                // These three fields are set before the chain starts, because handlers 9, 10 and
                // 11 read stickerDetail.id, and 11 sends query and filter.
                fragment.stickerDetail = stickerDetailModel
                fragment.loadingDialog.dismiss()
                fragment.query = fragment.stickerDetail.c_name
                fragment.filter = fragment.stickerDetail.id
                logSelectContent(fragment.stickerDetail.c_name, "community_share")
                // Runs CommunityTask(3) in the fragment's lifecycleScope with handler 9, which
                // takes a Boolean, as the follow-up.
                launchInScope(
                    fragment.lifecycleScope,
                    SwitchSupplier(5),
                    CommunityTask(fragment, 3),
                    HomeActionHandler(fragment, 9)
                )
            }

            8 -> {
                // Shows the message as a toast and closes the loading dialog.
                val txt = param as String
                fragment.requireActivity().showToast(txt)
                fragment.loadingDialog.dismiss()
            }

            9 -> {
                // A true result means the pack is already in WhatsApp, so the chain stops with a
                // toast.
                if (param as Boolean) {
                    fragment.loadingDialog.dismiss()
                    fragment.requireActivity().showToast("Sticker Pack Already added to whatsapp...")
                } else {
                    // The local id is "com.example.community" plus the model id, e.g. id "42"
                    // gives "com.example.community42"; if that pack exists, CommunityTask 5 and 6
                    // run, then handler 11, skipping the build step.
                    val existpack = getStickerPackById("com.example.community${fragment.stickerDetail.id}")
                    if (existpack != null) {
                        launchInScope(
                            fragment.lifecycleScope,
                            CommunityTask(fragment, 5),
                            CommunityTask(fragment, 6),
                            HomeActionHandler(fragment, 11)
                        )
                    } else {
                        // The BooleanRef gives StickerPackTask(8) a mutable flag, starting true,
                        // shared by reference; handler 10 then takes a Boolean.
                        val operator = Ref.BooleanRef()
                        operator.element = true
                        launchInScope(
                            fragment.lifecycleScope,
                            CommunityTask(fragment, 4),
                            StickerPackTask(8, fragment, operator),
                            HomeActionHandler(fragment, 10)
                        )
                    }
                }
            }

            10 -> {
                val state = param as Boolean
                // DialogTask(1) runs on every result, success or not.
                fragment.requireActivity()
                    .runOnUiThread(DialogTask(fragment, 1))
                // Only a true result on a live activity continues, into the same 5, 6, 11 sequence
                // used when the pack already exists; false ends the chain.
                if (state && !fragment.requireActivity().isDestroyed) {
                    launchInScope(
                        fragment.lifecycleScope,
                        CommunityTask(fragment, 5),
                        CommunityTask(fragment, 6),
                        HomeActionHandler(fragment, 11)
                    )
                }
            }

            11 -> {
                param as Unit
                // With no local pack, the branch returns before logging, closing the loading
                // dialog or calling the API.
                val st = getStickerPackById("com.example.community" + fragment.stickerDetail.id)
                    ?: return
                logSelectContent(fragment.query.toString(), "sticker_add")
                fragment.loadingDialog.dismiss()
                // Reports the download with filter as the pack id, "android", the SIM country, and
                // the fixed "70" and "whatsapp". ResultCallback 19 and 20 take success and error,
                // and SwitchSupplier(5) the final step.
                subscribeWithShortRetry(
                    context = fragment.requireActivity(),
                    call = ApiClient.stickerApi().downloadCommunityPack(fragment.filter.toString(), "android", fragment.requireActivity().getSimCountry(), "70", "whatsapp"),
                    onSuccess = ResultCallback(19),
                    onError = ResultCallback(20),
                    onFinally = SwitchSupplier(5)
                )
                // The add-to-WhatsApp intent is launched in the same invoke, right after the call
                // is set up, through the fragment's whatsAppStickerActivity launcher.
                fragment.whatsAppStickerActivity.launch(buildAddToWhatsAppIntent(st, fragment.requireContext()))
            }

            12 -> {
                val list = param as ArrayList<StickerDetail>
                // f is hidden only for a non-empty list, but an adapter is installed on c either
                // way.
                if (!list.isEmpty()) {
                    fragment.binding.f.visibility = View.GONE
                }
                // Each callback is a new handler: 1 takes an Intent, 2 a StickerPackData, 3 a
                // StickerDetail.
                val adapter = MultiTypeAdapter2(
                    list,
                    HomeActionHandler(fragment, 1),
                    HomeActionHandler(fragment, 2),
                    HomeActionHandler(fragment, 3)
                )
                fragment.binding.c.adapter = adapter
            }

            13 -> {
                val mutableBannerList = param as ArrayList<Banner>
                if (!mutableBannerList.isEmpty()) {
                    // Keeps banners whose device is "android" or "all"; e.g. devices android, ios
                    // and all leave two. An empty input leaves items untouched.
                    val temp = ArrayList<Banner>()
                    mutableBannerList.forEach {
                        if(it.device == "android"||it.device == "all") {
                            temp.add(it)
                        }
                    }
                    fragment.items = temp
                    // If nothing survives the filter, a is left as it was and no refresh is
                    // posted.
                    if (fragment.items.isNotEmpty()) {
                        val myList = fragment.items
                        fragment.binding.a.visibility = View.VISIBLE
                        val fragment1 = fragment.requireActivity()
                        val bannerRouteBinder = HomeActionHandler(fragment,0)
                        val mutableBannerList = myList
                        val adapter = MultiTypeAdapter(0)
                        // The adapter is filled through its properties; bannerRouteBinder is
                        // handler 0, so a tapped banner's position returns to the inttype routing
                        // above.
                        adapter.apply { owner = fragment1; payload = mutableBannerList; extra = bannerRouteBinder }
                        fragment.binding.b.adapter = adapter
                        fragment.binding.b.setCurrentItem(0)
                        fragment.downloadedCount = myList.size
                        // refreshRunnable is built only once and reused, so each later banner
                        // result posts that same DialogTask(0) after 5000 ms.
                        if (fragment.refreshRunnable == null) {
                            fragment.refreshRunnable = DialogTask(fragment, 0)
                        }
                        fragment.mainHandler.postDelayed(fragment.refreshRunnable!!, 5000L)
                    }
                }
            }

            14 -> {
                val txt = param as String
                // Shows f and e and puts txt into g; HomeClickListener type 0 hides e again and
                // replaces g's text.
                fragment.binding.f.visibility = View.VISIBLE
                fragment.binding.g.text = txt
                fragment.binding.e.visibility = View.VISIBLE
            }

            else -> {
                // isStart limits the popup to one showing per start; it is cleared before the id
                // checks, so later calls do nothing until it is set true again.
                val imageData = param as PopUpData

                val prefsMangerr = PersonStore.prefsManager()
                debugLog(prefsMangerr.popUpData.toString())

                val startup = PersonStore.prefsManager().isStart

                if (startup) {
                    PersonStore.prefsManager().isStart = false


                    // popUpDataStatus keeps the highest popup id seen: with 3 stored, an incoming
                    // 5 gives 5 and an incoming 2 keeps 3. id must parse as an Int, or toInt
                    // throws.
                    if (PersonStore.prefsManager().popUpDataStatus < imageData.id.toInt()) {
                        PersonStore.prefsManager().popUpDataStatus = imageData.id.toInt()
                    }

                    // The dialog shows only while popUpData is below that highest id; e.g.
                    // popUpData 3 with status 5 shows it, and 5 with 5 does not.
                    if (PersonStore.prefsManager().popUpData < PersonStore.prefsManager().popUpDataStatus) {
                        val dialog = Dialog(fragment.requireActivity())
                        dialog.setContentView(R.layout.dialog_promotional_image)
                        dialog.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        dialog.setCancelable(true)

                        val promotionalImage = dialog.findViewById<ImageView>(R.id.promotionalImage)
                        val actionButton = dialog.findViewById<Button>(R.id.actionButton)
                        val checkboxText = dialog.findViewById<TextView>(R.id.checkboxText)
                        val closeButton = dialog.findViewById<ImageView>(R.id.closeButton)
                        val dontShowAgainCheckbox =
                            dialog.findViewById<CheckBox>(R.id.dontShowAgainCheckbox)


                        Picasso.get().load(imageData.image)
                            .placeholder(R.drawable.loading_shimmer).into(promotionalImage)
                        actionButton.text = imageData.button_text
                        // colorcode must be a string Color.parseColor accepts, such as "#FF0000",
                        // or it throws before the dialog shows.
                        checkboxText.setTextColor(Color.parseColor(imageData.colorcode))

                        // Same tint for the enabled and disabled states
                        val states = arrayOf(
                            intArrayOf(android.R.attr.state_enabled),
                            intArrayOf(-android.R.attr.state_enabled),
                        )
                        val colors = intArrayOf(
                            Color.parseColor(imageData.colorcode),
                            Color.parseColor(imageData.colorcode)
                        )
                        val colorStateList = ColorStateList(states, colors)
                        closeButton.imageTintList = colorStateList
                        dontShowAgainCheckbox.buttonTintList = colorStateList

                        // The button acts on the popup's strtype (ClickHandler's popup branch).
                        actionButton.setOnClickListener(ClickHandler(dialog, imageData, fragment, 12))


                        closeButton.setOnClickListener {
                            dialog.dismiss()
                        }

                        promotionalImage.setOnClickListener {
                            // route_type 0 opens external_route, 1 picks a screen by
                            // internal_route, and any other value routes nowhere; every tap then
                            // dismisses the dialog.
                            if (imageData.route_type == 0) {
                                val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(imageData.external_route)
                                )
                                fragment.startActivity(intent)
                            } else if (imageData.route_type == 1) {
                                when (imageData.internal_route) {
                                    "0" -> {
                                        val intent = Intent(
                                            fragment.requireActivity(),
                                            WhatsAppProActivity::class.java
                                        )
                                        fragment.startActivity(intent)
                                    }
                                    "1" -> {
                                        // Every HomeClickListener type except 0 hides k again.
                                        fragment.binding.k.visibility = View.VISIBLE
                                    }
                                    "2" -> {
                                        val intent = Intent(
                                            fragment.requireActivity(),
                                            PromptAIActivity::class.java
                                        )
                                        fragment.startActivity(intent)
                                    }
                                    "3" -> {
                                        val intent = Intent(
                                            fragment.requireActivity(),
                                            PromptAIActivity::class.java
                                        )
                                        intent.putExtra("open_image", true)
                                        fragment.startActivity(intent)
                                    }
                                    "4" -> {
                                        // isAdsRemoved runs in a coroutine on lifecycleScope;
                                        // showRewardDialog gets 1 when ads are removed and 0
                                        // otherwise.
                                        fragment.lifecycleScope.launch {
                                            if (fragment.lazyAdLoader.value.isAdsRemoved()) {
                                                fragment.showRewardDialog(1)
                                            } else
                                                fragment.showRewardDialog(0)
                                        }
                                    }
                                    "5" -> {
                                        fragment.lazyAdLoader.value.launchPurchase(fragment.requireActivity(),"remove_ads") {
                                            fragment.binding.j.visibility = View.GONE
                                        }
                                    }

                                }
                            } else {
                                //leave
                            }

                            dialog.dismiss()
                        }


                        // Setting popUpData equal to popUpDataStatus (the shown id) makes the check
                        // above false until a higher id arrives. Unchecking undoes nothing.
                        dontShowAgainCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                            if (isChecked) {
                                PersonStore.prefsManager().popUpData =
                                    PersonStore.prefsManager().popUpDataStatus
                            }
                        }

                        dialog.show()
                    }
                }

            }
        }
    }

}
