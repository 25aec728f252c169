/*
 * Lists sticker packs and lets the user add one to WhatsApp. The "status" extra chooses the data
 * source. With "0", the packs arrive as JSON in the "stickerPacks" extra and are shown at once;
 * with any other value, or none, they are fetched from ApiClient by "category_id". The same status
 * value later decides which list addToWhatsApp indexes and where back navigation goes, so status,
 * stickerDetail and categoryDetailListResponse must agree. Network results and row actions go to
 * StickerPackListCallback objects built with this activity, and adding a pack fetches its detail
 * by unique_key.
 */
package com.zennevik.minovan.activity

import app.adapters.StickerPackAdapter
import app.ads.AdManager
import app.databinding.ActivityTemplateBinding
import app.callbacks.ClickDispatcher
import app.callbacks2.SwitchSupplier
import app.callbacks2.debugLog
import app.callbacks2.getSimCountry
import app.callbacks2.showToast
import app.callbacks2.subscribeWithShortRetry
import app.callbacks3.StickerPackListCallback
import app.dialogs.LoadingDialog
import app.launcher.ActivityLauncher
import app.network.ApiClient
import app.startup.TaskDispatcher
import app.transitions.ActivityCallback
import helpers.ViewBindingHelper

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson
import com.zennevik.minovan.R
import com.zennevik.minovan.model.CategoryDetailList
import com.zennevik.minovan.model.StickerDetail
import com.zennevik.minovan.model.StickerDetailModel
import com.zennevik.minovan.whatsappCode.WhitelistCheck

class StickerPackListActivity : AppCompatActivity() {
    lateinit var binding: ActivityTemplateBinding

    var stickerDetail: StickerDetail? = null
    var stickerDetailModel: StickerDetailModel? = null
    /**
     * lateinit with no assignment in this class; addToWhatsApp reads it whenever status is not
     * "0", and reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var categoryDetailListResponse: CategoryDetailList
    lateinit var uniqueKeyValue: String
    lateinit var activityResultLauncher: ActivityLauncher
    lateinit var dialog: LoadingDialog
    var progressIndicator: LinearProgressIndicator? = null
    var alertDialog: Dialog? = null
    /**
     * Must be assigned before updateProgress runs, because it is lateinit and is written there
     * without a null check.
     */
    lateinit var progressText: TextView
    var categoryName = ""
    var categoryId = ""
    /**
     * Null when the "status" extra is absent; null compares unequal to "0", so that case takes the
     * category path everywhere.
     */
    var status: String? = ""

    fun loadingDialog(): LoadingDialog = dialog

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= 34) {
            ActivityCallback.applyListTransition(this)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.left_side_in, R.anim.left_side_out)
        }

        // Look up every required view; the first missing one is reported by its ID
        val view = layoutInflater.inflate(2131492913, null, false)
        var missingId = 2131296342
        val viewBinding = run lookup@{
            val linearLayout = ViewBindingHelper.findChildViewById(2131296342, view) as LinearLayout? ?: return@lookup null
            missingId = 2131296407
            val imageButton = ViewBindingHelper.findChildViewById(2131296407, view) as ImageButton? ?: return@lookup null
            missingId = 2131297375
            val recyclerView = ViewBindingHelper.findChildViewById(2131297375, view) as RecyclerView? ?: return@lookup null
            missingId = 2131297476
            val textView = ViewBindingHelper.findChildViewById(2131297476, view) as TextView? ?: return@lookup null
            ActivityTemplateBinding(view as ConstraintLayout, linearLayout, imageButton, recyclerView, textView, 5)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        binding = viewBinding
        setContentView(view)

        AdManager.loadBannerAd(this, binding.adContainer as LinearLayout, true)
        dialog = LoadingDialog(this, "Please wait...")
        // A bound reference, so results go to onActivityResult of the one TaskDispatcher created
        // here.
        activityResultLauncher = registerForActivityResult(StartActivityForResult(), TaskDispatcher(12)::onActivityResult)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        status = intent.getStringExtra("status")

        if (status == "0") {
            val data = intent.getStringExtra("stickerPacks")
            // Gson returns null for a null JSON string, so with status "0" the "stickerPacks"
            // extra must hold StickerDetail JSON, or the !! below throws NullPointerException.
            stickerDetail = Gson().fromJson(data, StickerDetail::class.java)
            (binding.titleText as TextView).text = stickerDetail!!.name

            val adapter: RecyclerView.Adapter<*> = StickerPackAdapter(
                stickerDetail!!.stickerpack,
                status.toString(),
                StickerPackListCallback(this, 4),
                StickerPackListCallback(this, 6)
            )
            binding.recyclerView.adapter = adapter
        } else {
            // This local shadows the categoryId property, which stays empty; when the extra is
            // absent, toString() turns null into the text "null" for the request.
            val categoryId = intent.getStringExtra("category_id")
            // Shown before the request starts, so the user sees progress while it runs.
            loadingDialog().show()
            debugLog("categoryId : $categoryId")
            val callback2 = StickerPackListCallback(this, 9)
            val onFailure2 = StickerPackListCallback(this, 10)
            subscribeWithShortRetry(
                this,
                ApiClient.create().getCategoryPackList(categoryId.toString()),
                callback2,
                onFailure2,
                SwitchSupplier(11)
            )
        }

        binding.backButton.setOnClickListener(ClickDispatcher(this, 6))
    }

    /**
     * For progress 3 and a max of 10, this writes "3/10 " followed by the loading string; if
     * progressIndicator is null, the bar update is skipped and the max prints as null.
     */
    fun updateProgress(progress: Int) {
        progressIndicator?.setProgress(progress)
        progressText.text = "$progress/${progressIndicator?.max} ${getString(R.string.loading)}"
    }

    /**
     * Default back handling runs first; in category mode MainActivity is then started, so leaving
     * the list returns to the main screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (status == "0") {
            finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }


    /**
     * In mode "0", position indexes stickerDetail's packs, and otherwise
     * categoryDetailListResponse's, so it must lie within that list's range or an
     * IndexOutOfBoundsException is thrown.
     */
    fun addToWhatsApp(position: Int) {
        if (status == "0") {
            uniqueKeyValue = stickerDetail!!.stickerpack[position].unique_key
        } else {
            uniqueKeyValue = categoryDetailListResponse.stickerpack[position].unique_key
        }
        val isWhatsAppConsumerAppInstalled: Boolean = WhitelistCheck.isWhatsAppConsumerAppInstalled(applicationContext.packageManager)
        val isWhatsAppSmbAppInstalled: Boolean = WhitelistCheck.isWhatsAppSmbAppInstalled(applicationContext.packageManager)
        // Either the consumer or the business WhatsApp app is enough; only when neither is
        // installed is the toast shown and no request made.
        if (isWhatsAppConsumerAppInstalled || isWhatsAppSmbAppInstalled) {
            loadingDialog().show()
            debugLog("country code : ${getSimCountry(this)}")
            debugLog("unique key : $uniqueKeyValue")
            subscribeWithShortRetry(
                this,
                ApiClient.create().getCommunityDetail(uniqueKeyValue, "android", getSimCountry(this), "70"),
                StickerPackListCallback(this, 7),
                StickerPackListCallback(this, 8),
                SwitchSupplier(11)
            )
        } else {
            showToast(this, "WhatsApp is not installed")
        }
    }
    companion object{

        const val ZERO = 0
    }
}
