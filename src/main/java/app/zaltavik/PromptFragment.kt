package app.zaltavik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.callbacks2.PersonStore
import app.callbacks2.getSimCountry
import app.callbacks2.subscribeWithShortRetry
import app.dialogs.LoadingDialog
import app.network.ApiClient
import billing.AppComponent
import com.zennevik.minovan.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The AI sticker prompt (inside PromptAIActivity): the user writes or picks a prompt and taps
 * claimCoin. Unless ads are removed, a rewarded ad has to be watched while the prompt is sent
 * (ZaltaVikClickListener); then PromptAIStatusActivity follows the job. Argument
 * "isShowNativeAds" is handed on as the status screen's "screenRedirectStatus".
 */
class PromptFragment : Fragment() {
    /** The views the prompt screen's handlers read (layout fragment_prompt). */
    class Binding(val root: View) {
        val etPrompt: EditText = root.findViewById(R.id.etPrompt)
        val mainScrollView: RecyclerView = root.findViewById(R.id.mainScrollView)
        val claimCoin: TextView = root.findViewById(R.id.claimCoin)
        val premiumButton: TextView = root.findViewById(R.id.premiumButton)
        val settingsButton: ImageButton = root.findViewById(R.id.promptSettingsButton)

        /** The same view as claimCoin, under the name other code reads. */
        val imageView4: TextView get() = claimCoin
    }

    lateinit var binding: Binding
    lateinit var dialog: LoadingDialog
    val lazyValue: Lazy<AppComponent> = lazy { ZaltaVikAction(this, 4).invoke() as AppComponent }

    /** The id of the prompt sent for this screen; empty until add_prompt_iphone.php accepts one. */
    var prompt: String? = ""
    var showNativeAds = false
    /** Set when billing says ads are removed: no ad is needed before the status screen. */
    var adClosed = false
    /** A rewarded ad is loaded and can be shown (ZaltaVikAction kind 0 sets it). */
    var rewardEarned = false
    var loadingAd = false
    var watchingAd = false

    /** The same flag as rewardEarned, under the name other code reads. */
    val adLoaded: Boolean get() = rewardEarned

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_prompt, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog = LoadingDialog(requireActivity(), "Please wait...")
        showNativeAds = arguments?.getBoolean("isShowNativeAds") ?: false
        binding.settingsButton.setOnClickListener(ZaltaVikClickListener(this, 0))
        binding.premiumButton.setOnClickListener(ZaltaVikClickListener(this, 1))
        binding.claimCoin.setOnClickListener(ZaltaVikClickListener(this, 2))
        // A changed text is a new prompt, to be sent again.
        binding.etPrompt.doAfterTextChanged { prompt = "" }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            premiumStatusCoroutine(this@PromptFragment)
            premiumBranchCoroutine(this@PromptFragment)
        }
        showInterstitial()

        dialog.show()
        subscribeWithShortRetry(requireActivity(), ApiClient.api.getPromptSuggestions(), PromptResponseHandler(this, 1),
            { PromptResponseHandler(this, 2).invoke(it.toString()) }, {})
    }

    /** Sends the typed prompt; the reply goes to PromptResponseHandler kind 0. */
    fun sendPrompt() {
        val text = binding.etPrompt.text.toString().trim()
        if (text.isEmpty()) {
            Toast.makeText(requireActivity(), "Please describe the sticker first", Toast.LENGTH_SHORT).show()
            return
        }
        val call = ApiClient.api.addPrompt(PersonStore.getInstance().getToken(), "android", getSimCountry(requireActivity()), text)
        subscribeWithShortRetry(requireActivity(), call, PromptResponseHandler(this, 0), {}, {})
    }

    /** Shows the loaded rewarded ad; once it closes, ZaltaVikAction 1 opens the status screen. */
    fun showRewardedAd() {
        watchingAd = true
        rewardEarned = false
        AdManager.showInterstitialWithFlow(requireActivity(), {}, {}, { ZaltaVikAction(this, 1).invoke() })
    }

    fun showADJava() = showRewardedAd()

    /** Loads the next rewarded ad (unless one is loading); rewardEarned tells when it is there. */
    fun showInterstitial() {
        if (loadingAd) return
        loadingAd = true
        AdManager.loadRewardedAd(requireActivity(), onLoaded = {
            loadingAd = false
            ZaltaVikAction(this, 0).invoke()
        }, onFailed = { loadingAd = false })
    }
}
