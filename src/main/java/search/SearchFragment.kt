/*
 * Shows community pack search results in a three-column grid, next to the tag suggestions that
 * SearchViewModel loads. onCreateView checks the required views and builds the binding,
 * onViewCreated wires the view model, loading dialog, observers and grid, and each onResume runs
 * search again with the query held by SearchActivity. search sends the query with a short retry,
 * passes the result to CallbackDispatcher with the view model and activity, and posts any error
 * text to errorLiveData.
 */
package search

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.StickerPackAdapter2
import app.callbacks2.*
import app.callbacks2.CallbackDispatcher
import app.network.ApiClient
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.SearchActivity
import com.zennevik.minovan.others.tagview.TagContainerLayout
import community.CommunityListObserver
import community.CommunitySpanSizeLookup
import layouts.FragmentTextBackgroundBinding
import helpers.ViewBindingHelper
import app.dialogs.LoadingDialog

class SearchFragment : Fragment() {

    /**
     * Assigned in onCreateView; every lifecycle method below reads it, so it needs onCreateView to
     * have returned.
     */
    lateinit var binding: FragmentTextBackgroundBinding
    var adapter: StickerPackAdapter2? = null
    lateinit var layoutManager: GridLayoutManager
    lateinit var searchViewModel: SearchViewModel
    lateinit var progressDialog: LoadingDialog
    /**
     * Grid position snapshot; onResume unwraps it with !!, so it has to be set before the adapter
     * is.
     */
    var listState: Parcelable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container and not attached; the fragment adds the returned view
        // itself.
        val rootView = inflater.inflate(R.layout.fragment_sticker_search, null, false)
        // Each required view is looked up in turn, and the first one missing throws a
        // NullPointerException naming its resource id, so the layout must contain all five ids.
        val textView = ViewBindingHelper.findRequiredView(R.id.text_view, rootView) as TextView?
        if (textView != null) {
            val progressBar = ViewBindingHelper.findRequiredView(R.id.progressbar, rootView) as ProgressBar?
            if (progressBar != null) {
                val searchView = ViewBindingHelper.findRequiredView(R.id.search_view, rootView) as SearchView?
                if (searchView != null) {
                    val recyclerView =
                        ViewBindingHelper.findRequiredView(R.id.search_results_list, rootView) as RecyclerView?
                    if (recyclerView != null) {
                        val suggestionTags =
                            ViewBindingHelper.findRequiredView(R.id.suggestion_tags, rootView) as TagContainerLayout?
                        if (suggestionTags != null) {
                            // Stored before returning so that onViewCreated and the later
                            // lifecycle methods can read it.
                            binding = FragmentTextBackgroundBinding(
                                rootView as NestedScrollView,
                                progressBar,
                                searchView,
                                recyclerView,
                                14
                            )
                            return rootView
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    rootView.resources.getResourceName(
                                        R.id.suggestion_tags
                                    )
                                )
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                rootView.resources.getResourceName(
                                    R.id.search_results_list
                                )
                            )
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            rootView.resources.getResourceName(
                                R.id.search_view
                            )
                        )
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        rootView.resources.getResourceName(
                            R.id.progressbar
                        )
                    )
                )
            }
        }
        // Reached only when text_view is missing, because every other branch returns or throws.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                rootView.resources.getResourceName(
                    R.id.text_view
                )
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressBar.visibility = View.VISIBLE
        // ViewModelProvider(this) scopes the view model to this fragment. Its init starts the
        // tag-list request, so that request runs once per fragment instance and not on every view
        // creation.
        searchViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        // Needs an attached activity; LikeActionHandler shows this dialog while a like request is
        // in flight.
        progressDialog = LoadingDialog(requireActivity(), "Please wait...")
        (binding.searchView as SearchView).setIconifiedByDefault(false)
        (binding.searchView as SearchView).requestFocus()
        // This observer is bound to the view's lifecycle, so it stops receiving once this
        // fragment's view is gone.
        searchViewModel.tagsLiveData.observe(viewLifecycleOwner, CommunityListObserver(this, 1))
        // The loaded tags go to the screen's tag row (SearchActivity's), above both pages.
        searchViewModel.suggestionsLiveData.observe(viewLifecycleOwner) { tags -> SwitchCallback(requireActivity(), 1).invoke(tags) }
        getActivity()
        // The grid has three columns, and CommunitySpanSizeLookup sets how many of them each item
        // spans.
        this.layoutManager = GridLayoutManager(activity, 3)
        (binding.listView as RecyclerView).layoutManager = layoutManager
        layoutManager.spanSizeLookup = CommunitySpanSizeLookup(this, 1)

        // This is saved before any results load and again on pause, and onResume restores it
        // whenever an adapter exists.
        listState = (binding.listView as RecyclerView).layoutManager!!.onSaveInstanceState()
    }

    override fun onPause() {
        super.onPause()
        // Keeps the previous snapshot when the list has no layout manager, so the value onResume
        // unwraps is never cleared here.
        listState = (binding.listView as RecyclerView).layoutManager?.onSaveInstanceState() ?: listState
    }

    /**
     * Runs after onViewCreated on first display and again on every return to this fragment, so the
     * search is repeated each time. When an adapter exists, the list is refreshed and its position
     * restored before that.
     */
    override fun onResume() {
        super.onResume()
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
            (binding.listView as RecyclerView).layoutManager?.onRestoreInstanceState(listState!!)
        }
        // The host must be a SearchActivity, or this cast throws.
        search((requireActivity() as SearchActivity).searchQuery)
    }

    /**
     * A null query becomes the text "null" through toString and is sent as is, along with
     * "android" and the SIM country.
     */
    fun search(query: CharSequence?) {
        val viewModel = searchViewModel
        val activity = requireActivity()
        val searchText = query.toString()
        logDebug("searching " + searchText)
        subscribeWithShortRetry(
            activity,
            ApiClient.api.searchCommunity(searchText, "android", activity.getSimCountry(), "70"),
            CallbackDispatcher(9, viewModel, activity),
            { error: Throwable -> viewModel.errorLiveData.setValue(error.toString()) },
            SwitchSupplier(5)
        )
    }
}
