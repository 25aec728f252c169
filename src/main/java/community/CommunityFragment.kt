/*
 * Shows community sticker packs in a three-column grid, with a progress bar while a page loads.
 * onCreateView builds the binding, and onViewCreated wires the view model, span lookup, list
 * observer and scroll listener before requesting the first page. The loading flag is set here and
 * by the scroll listener and cleared in hideProgress; while it is set, the listener asks for no
 * further page. Layout state saved on pause is reapplied on resume after a full adapter refresh,
 * which keeps the scroll position.
 */
package community

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.StickerPackAdapter2
import databinding.ProgressListBinding
import app.dialogs.LoadingDialog
import helpers.ViewBindingHelper

class CommunityFragment : Fragment() {

    lateinit var binding: ProgressListBinding

    lateinit var viewModel: CommunityViewModel

    lateinit var recyclerView: RecyclerView
     lateinit var layoutManager: GridLayoutManager

     lateinit var adapter: StickerPackAdapter2

    var loading: Boolean = false
    /**
     * Must be non-null whenever it is reapplied; onViewCreated sets it once and onPause refreshes
     * it.
     */
    var savedLayoutState: Parcelable? = null


    /**
     * Dismissed by CommunityActionHandler when a request fails and by LikeResponseHandler after a
     * like reply.
     */
    lateinit var dialog: LoadingDialog

    // Minimum item count before the next page is requested
    val pageThreshold = 100

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131492938, null, false)
        // Bind the required views; fail with the id of the first missing one
        var missingId = 2131296507
        val listView = ViewBindingHelper.findChildViewById(2131296507, view) as RecyclerView?
        if (listView != null) {
            missingId = 2131297220
            val bar = ViewBindingHelper.findChildViewById(2131297220, view) as ProgressBar?
            if (bar != null) {
                val layout = view as RelativeLayout
                binding = ProgressListBinding(layout, listView, bar)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }



    fun hideProgress() {
        loading = false
        // isAdded guards the view access, so a late call after detach only clears the flag.
        if (isAdded) binding.progressBar.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // The adapter is created by the list observer, so nothing is refreshed before that
        // observer first runs.
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
            // This reapplies the layout state captured on the last pause after the full refresh.
            recyclerView.layoutManager?.onRestoreInstanceState(savedLayoutState!!)
        }
    }

    override fun onPause() {
        super.onPause()
        // Without a layout manager the previous state is kept instead of being cleared to null.
        savedLayoutState = recyclerView.layoutManager?.onSaveInstanceState() ?: savedLayoutState
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this).get(CommunityViewModel::class.java)

        dialog = LoadingDialog(requireActivity(), "Please wait...")

        recyclerView = binding.recyclerView
        // Three columns, matching the span of 3 that the lookup gives non-pack items so they fill
        // a whole row.
        layoutManager = GridLayoutManager(activity, 3)
        recyclerView.layoutManager = layoutManager
        layoutManager.spanSizeLookup = CommunitySpanSizeLookup(this,0)

        viewModel.items.observe(viewLifecycleOwner, CommunityListObserver(this,0))

        binding.progressBar.isIndeterminate = true
        binding.progressBar.visibility = View.GONE

        recyclerView.addOnScrollListener(CommunityScrollListener(this))

        // ------------------------------
        // Load initial page (page 0)
        // ------------------------------

        loading = true
        binding.progressBar.visibility = View.VISIBLE
        // The scroll listener passes 1 here for later pages.
        viewModel.fetchPage(CommunityPageCallback(this,0))


        // This is captured before any items arrive, and again on each pause.
        savedLayoutState = recyclerView.layoutManager!!.onSaveInstanceState()

    }
}
