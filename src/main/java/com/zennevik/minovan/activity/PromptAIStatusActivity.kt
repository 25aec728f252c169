package com.zennevik.minovan.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.callbacks2.PersonStore
import app.callbacks2.launchInScope
import app.callbacks2.subscribeWithShortRetry
import app.callbacks3.PromptImageSaver
import app.callbacks3.PromptResultHandler
import app.dialogs.LoadingDialog
import app.network.ApiClient
import com.zennevik.minovan.R

/**
 * Follows an AI sticker prompt (extra "prompt_id"): asks get_prompt_status.php now and every 10 s
 * (PromptResultHandler) until the sticker is drawn, then shows it with share, add-to-pack and edit
 * (each downloads it to temp_files/custom.png first, PromptImageSaver). Cancel asks
 * cancel_process.php; extra "screenRedirectStatus" true means cancelling just closes this screen
 * instead of reopening the prompt screen.
 */
class PromptAIStatusActivity : AppCompatActivity() {
    /** The views the status handlers read (layout activity_prompt_ai_status). */
    class Binding(val root: View) {
        val loadingView: LinearLayout = root.findViewById(R.id.promptLoadingView)
        val resultView: LinearLayout = root.findViewById(R.id.promptResultView)
        val actionView: LinearLayout = root.findViewById(R.id.promptActionView)
        val outputImage: ImageView = root.findViewById(R.id.promptOutputImage)
        val adContainer: LinearLayout = root.findViewById(R.id.promptAdContainer)
    }

    lateinit var binding: Binding
    lateinit var dialog: LoadingDialog
    val handler = Handler(Looper.getMainLooper())
    var statusPoller: Runnable? = null
    var promptId = ""
    var screenRedirect = false
    /** The drawn sticker's address, once get_prompt_status.php reports it done. */
    var outputUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(layoutInflater.inflate(R.layout.activity_prompt_ai_status, null, false))
        setContentView(binding.root)
        dialog = LoadingDialog(this, "Please wait...")
        promptId = intent.getStringExtra("prompt_id").orEmpty()
        screenRedirect = intent.getBooleanExtra("screenRedirectStatus", false)
        AdManager.loadBannerAd(this, binding.adContainer, MainActivity.showAds)

        binding.root.findViewById<View>(R.id.promptStatusBack).setOnClickListener { finish() }
        binding.root.findViewById<View>(R.id.promptCancel).setOnClickListener { cancelPrompt() }
        binding.root.findViewById<View>(R.id.promptShare).setOnClickListener {
            launchInScope(lifecycleScope, { PromptImageSaver(this, 1)() }, { PromptImageSaver(this, 0)() }, { PromptResultHandler(this, 0)(it) })
        }
        binding.root.findViewById<View>(R.id.promptAddToPack).setOnClickListener {
            launchInScope(lifecycleScope, { PromptImageSaver(this, 3)() }, { PromptImageSaver(this, 2)() }, { PromptResultHandler(this, 1)(it) })
        }
        binding.root.findViewById<View>(R.id.promptEdit).setOnClickListener {
            launchInScope(lifecycleScope, { PromptImageSaver(this, 5)() }, { PromptImageSaver(this, 4)() }, { PromptResultHandler(this, 4)(it) })
        }

        statusPoller = Runnable { refreshStatus() }
        refreshStatus()
    }

    /** One status request; PromptResultHandler posts statusPoller again while the sticker is being drawn. */
    fun refreshStatus() {
        val call = ApiClient.api.getPromptStatus(PersonStore.getInstance().getToken(), promptId)
        subscribeWithShortRetry(this, call, { PromptResultHandler(this, 5)(it) }, {
            statusPoller?.let { handler.postDelayed(it, 10_000L) }
        }, {})
    }

    fun cancelPrompt() {
        statusPoller?.let { handler.removeCallbacks(it) }
        dialog.show()
        val call = ApiClient.api.cancelProcess(PersonStore.getInstance().getToken(), promptId)
        subscribeWithShortRetry(this, call, { cancelled ->
            PromptResultHandler(this, 2).invoke(cancelled)
            // Not cancelled (e.g. already drawn): keep following it.
            if (cancelled.status != 1) refreshStatus()
        }, { PromptResultHandler(this, 3).invoke(it) }, {})
    }

    override fun onDestroy() {
        super.onDestroy()
        statusPoller?.let { handler.removeCallbacks(it) }
    }

    companion object {
        const val DEFAULT_STATUS = 0
    }
}
