package com.zennevik.minovan.editor.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapters.MultiTypeAdapter
import app.callbacks.TaskDispatcher
import app.callbacks2.CallbackDispatcher
import app.callbacks2.addActivity
import app.callbacks2.launchInScope
import app.callbacks2.subscribeWithShortRetry
import app.callbacks3.ActivityCallback
import app.callbacks3.StickerPackTask
import app.databinding.TenorBinding
import app.dialogs.LoadingDialog
import app.editor.LoadMoreScrollListener
import app.editor.OnLoadMoreListener
import app.sticker.ui2.GifResultAdapter
import com.zennevik.minovan.R
import com.zennevik.minovan.editor.model.TenorDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File

/**
 * GIF picker over the Tenor calls: featured GIFs, or the results of a search or a category, loaded
 * a page at a time as the grid scrolls. A picked GIF is downloaded to temp_files/original.gif; an
 * animated sticker goes on to the editor, a still one to the frame picker (CallbackDispatcher 5).
 */
class TenorActivity : AppCompatActivity() {
    lateinit var binding: TenorBinding
    lateinit var progressDialog: LoadingDialog
    val dialog: LoadingDialog get() = progressDialog
    var isAnimated = false
    var identifier: String? = ""
    var query = ""
    var nextPage = ""
    private var searchRound = 0
    val result = ArrayList<TenorDetails.Result?>()
    val unusedItemsA = ArrayList<Any>()
    val unusedItemsB = ArrayList<Any>()
    val apiScope = CoroutineScope(Dispatchers.IO)
    val scrollListener = LoadMoreScrollListener()
    lateinit var adapter: GifResultAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TenorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        addActivity(this)
        isAnimated = intent.getBooleanExtra("isAnimated", false)
        identifier = intent.getStringExtra("identifier")
        progressDialog = LoadingDialog(this, "Please wait...")

        adapter = GifResultAdapter(this, result) { url -> pickGif(url) }
        val grid = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = grid
        binding.recyclerView.adapter = adapter
        scrollListener.layoutManager = grid
        // The next page is asked for once the last 5 tiles are in view.
        scrollListener.visibleThreshold = 5
        scrollListener.mOnLoadMoreListener = OnLoadMoreListener(this)
        binding.recyclerView.addOnScrollListener(scrollListener)

        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.searchView.setOnCloseListener(TaskDispatcher(this, 0))
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(text: String): Boolean {
                search(text)
                binding.searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(text: String): Boolean {
                if (text.isEmpty() && query.isNotEmpty()) search("")
                return false
            }
        })
        loadCategories()
        loadResults()
    }

    /** Starts over from the first page of query ("" = featured). */
    fun search(text: String) {
        query = text.trim()
        searchRound++
        nextPage = ""
        result.clear()
        adapter.notifyDataSetChanged()
        loadResults()
    }

    /** Loads the page after nextPage; a null entry stands for the loading row meanwhile. */
    fun loadResults() {
        val key = getString(R.string.tenor_api_key)
        val call = if (query.isEmpty()) apiClient().getFeaturedGifs(key, nextPage)
        else apiClient().searchTenorGifs(query, key, nextPage)
        val asked = query
        val round = searchRound
        if (result.isNotEmpty()) {
            result.add(null)
            adapter.notifyItemInserted(result.size - 1)
        }
        subscribeWithShortRetry(this, call, { page: TenorDetails ->
            if (asked == query && round == searchRound) {
                result.remove(null)
                result.addAll(page.results)
                nextPage = page.next
                adapter.notifyDataSetChanged()
                // An empty next token means there is no further page to load.
                scrollListener.loading = page.next.isEmpty()
            }
        }, { _: Throwable ->
            result.remove(null)
            adapter.notifyDataSetChanged()
            scrollListener.loading = false
        }, {})
    }

    /** The category strip: tapping one searches its term. */
    fun loadCategories() {
        binding.categoryList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        subscribeWithShortRetry(this, apiClient().getTenorCategories(getString(R.string.tenor_api_key)), { categories: com.zennevik.minovan.editor.model.TenorCategory ->
            val tags = MultiTypeAdapter(10)
            tags.owner = this
            tags.payload = categories.tags
            tags.extra = { term: String -> binding.searchView.setQuery(term, true) }
            binding.categoryList.adapter = tags
        }, {}, {})
    }

    /** Downloads the picked GIF, then goes on through CallbackDispatcher 5. */
    fun pickGif(url: String) {
        launchInScope(
            lifecycleScope,
            ActivityCallback(this, 7),
            StickerPackTask(5, this, url),
            CallbackDispatcher(5, this, File(filesDir, "temp_files"))
        )
    }

    private fun apiClient() = app.network.ApiClient.getApi()

    companion object {
        const val defaultValue = 0
        const val DEFAULT_ZERO = 0
    }
}
