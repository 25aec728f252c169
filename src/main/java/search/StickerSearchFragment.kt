/*
 * Shows sticker pack search results in a paged grid backed by a StickersViewModel shared at
 * activity scope. onViewCreated binds the list, registers the adapter-building observer and the
 * PaginationScrollListener, and then fetches the first page. onResume clears the list, resets the
 * page counter and fetches again for SearchActivity's query. showLoading sets loading and
 * hideLoading clears it, and the scroll listener requests nothing while loading is true.
 */
package search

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
import app.adapters.MultiTypeAdapter
import app.callbacks3.ObserverAdapter
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.SearchActivity
import com.zennevik.minovan.model.MixStickerPackModel
import helpers.ViewBindingHelper
import databinding.StickerSearchBinding

class StickerSearchFragment : Fragment() {

    lateinit var binding: StickerSearchBinding
    var loading: Boolean = false
    /**
     * The scroll listener only pages once the list holds at least this many items, so 60 results
     * never lead to a second request.
     */
    val pageSize: Int = 100
    /**
     * Read from the activity on each access, so it needs the fragment to be attached to a
     * SearchActivity.
     */
    val query: String get() = (requireActivity() as SearchActivity).searchQuery
    lateinit var stickersModel: StickersViewModel
    lateinit var stickersListView: RecyclerView
    var adapter: MultiTypeAdapter? = null
    lateinit var layoutManager: GridLayoutManager
    var listState: Parcelable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.sticker_search, null, false)
        val progressBar = ViewBindingHelper.findRequiredView(R.id.progressbar, rootView) as ProgressBar?
        if (progressBar != null) {
            val recyclerView =
                ViewBindingHelper.findRequiredView(R.id.stickers_list_view, rootView) as RecyclerView?
            if (recyclerView != null) {
                // Assigned before returning; onViewCreated and the loading methods read it.
                binding = StickerSearchBinding(rootView as RelativeLayout, progressBar, recyclerView)
                return rootView
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        rootView.resources.getResourceName(
                            R.id.stickers_list_view
                        )
                    )
                )
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                rootView.resources.getResourceName(
                    R.id.progressbar
                )
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stickersListView = binding.stickersListView
        getActivity()
        // The column count comes from a resource, so it can differ by device configuration.
        val spanCount = this.resources.getInteger(R.integer.grid_span_count)
        layoutManager = GridLayoutManager(activity, spanCount)
        stickersListView.layoutManager = layoutManager

        // Scoped to the activity, so fragments of the same activity that ask for StickersViewModel
        // share this instance, its list and its page counter.
        stickersModel = ViewModelProvider(getActivity()!!).get(StickersViewModel::class.java)
        // The observer follows this view's lifecycle, and builds a new adapter
        // on every emission.
        stickersModel.stickers.observe(
            viewLifecycleOwner,
            ObserverAdapter({ stickerPacks: ArrayList<MixStickerPackModel> ->
                adapter = MultiTypeAdapter(stickersModel.stickers.value!!) { intent ->
                    startActivity(
                        intent
                    )
                }
                // Each emission replaces the adapter, which is built from the LiveData's current
                // value and not from the emitted stickerPacks.
                stickersListView.adapter = adapter
            }, 5)
        )

        binding.progressBar.isIndeterminate = true
        // Hidden here, then shown again by showLoading a few lines below.
        binding.progressBar.visibility = View.GONE

        stickersListView.addOnScrollListener(
            PaginationScrollListener(
                this
            )
        )
        showLoading()

        // page goes from -1 to 0, so this requests the first page.
        stickersModel.fetchStickers(query, ActivityCallback(this, 1))

        // Snapshot taken before any results arrive, so onResume always has a state to restore.
        listState = stickersListView.layoutManager!!.onSaveInstanceState()
    }

    fun showLoading() {
        loading = true
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loading = false
        // loading is cleared even after detach, but the progress bar is only touched while the
        // fragment is added.
        if (!isAdded) {
            return
        }
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Resets paging: clearing the list and setting page to -1 makes fetchStickers ask for page 0
     * again.
     */
    fun search(query: CharSequence?) {
        showLoading()
        if (context != null) {
            stickersModel.stickers.value?.clear()
            stickersModel.page = -1
            stickersModel.fetchStickers(query.toString(), ActivityCallback(this, 0))
        }
    }

    /**
     * On first display this follows the fetch in onViewCreated, and search then restarts from page
     * 0.
     */
    override fun onResume() {
        super.onResume()
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
            stickersListView.layoutManager?.onRestoreInstanceState(listState!!)
        }
        search((requireActivity() as SearchActivity).searchQuery)
    }
}
