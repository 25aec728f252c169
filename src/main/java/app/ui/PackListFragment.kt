/*
 * Shows a three-column grid of community sticker packs, filled by a search request when a
 * searchtext argument is present. onCreateView inflates the binding, then onViewCreated creates
 * the view model, dialog, observer and layout manager before starting the search; the observer and
 * span lookup receive this fragment. The grid's scroll state lives in layoutState: saved at the
 * end of onViewCreated and in onPause, and restored in onResume.
 */
package app.ui

import app.adapters.StickerPackAdapter2
import app.callbacks2.debugLog
import app.callbacks2.getSimCountry
import app.callbacks2.subscribeWithShortRetry
import app.callbacks2.CallbackDispatcher
import app.callbacks2.SwitchCallback
import app.callbacks2.SwitchSupplier
import app.network.StickerApi
import community.CommunityListObserver
import community.CommunitySpanSizeLookup
import app.dialogs.LoadingDialog
import databinding.FragmentPackListBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * using to show list of pack/sticker data
 */
class PackListFragment  : Fragment() {
    lateinit var adapter: StickerPackAdapter2
    lateinit var layoutManager: GridLayoutManager

    lateinit var viewModel: ErrorStateHolder
    lateinit var binding: FragmentPackListBinding
    /**
     * Null until onViewCreated finishes; onResume unwraps it with !!, so a state must be saved
     * before the first resume.
     */
    var layoutState: Parcelable? = null
    lateinit var progressDialog: LoadingDialog

    override fun onResume() {

        super.onResume()
        // Until adapter is set, nothing is refreshed or restored.
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()

            // Relies on layoutState saved at the end of onViewCreated, which always runs before
            // onResume, and again on each pause.
            binding.recyclerView.layoutManager?.onRestoreInstanceState(
                layoutState!!
            )
        }

    }

    override fun onPause() {
        super.onPause()
        // If the layout manager is missing or returns null, the previously saved state is kept.
        layoutState = binding.recyclerView.layoutManager?.onSaveInstanceState() ?: layoutState
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressBar.visibility=View.VISIBLE;
        viewModel = ViewModelProvider(this).get(ErrorStateHolder::class.java)
        progressDialog=LoadingDialog(requireActivity(),
                "Please wait...");
        // Observing with viewLifecycleOwner ties updates to the view, so they stop once the view
        // is destroyed.
        viewModel.state.observe(
                viewLifecycleOwner, CommunityListObserver(this, 2)
        )
        layoutManager = GridLayoutManager(activity, 3)
        binding.recyclerView.layoutManager = layoutManager

        val spanSizeLookup = CommunitySpanSizeLookup(this, 2)
        layoutManager.spanSizeLookup = spanSizeLookup

        // With no searchtext argument or no attached context, no request is sent.
        arguments?.getString("searchtext")?.let {
            val currentContext = context
            if (currentContext != null) {
                val searchText = it.toString()
                debugLog("tab search " + searchText)
                // Searches with platform "android", the SIM country and "70"; CallbackDispatcher
                // and SwitchCallback receive the view model, and SwitchSupplier(5) is passed as
                // the final step.
                currentContext.subscribeWithShortRetry(
                    StickerApi.helper.searchCommunity(searchText, "android", currentContext.getSimCountry(), "70"),
                    CallbackDispatcher(10, viewModel, currentContext),
                    SwitchCallback(viewModel, 21),
                    SwitchSupplier(5)
                )
            }
        }
       // Saved here so the first onResume has a non-null state to restore.
       layoutState= binding.recyclerView.layoutManager!!.onSaveInstanceState()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the binding is kept for the later lifecycle methods.
        binding = FragmentPackListBinding.inflate(inflater)
        return binding.root
    }

}
