/*
 * Tests the search screen against a StubServer built per test, through both ViewPager pages: the
 * default page lists packs in search_results_list, and page 1 lists stickers in
 * stickers_list_view. openSearch and ready wait for the screen's first search, with an empty
 * query, to fill the pack list before anything is typed. submit then types into the SearchView and
 * waits for a chosen list to reach a given count. Starts recorded by a screen are read through
 * awaitStart, which drops any start that does not match. Before each test, providers are installed
 * and FileProvider's static path cache is cleared; after it, any MainActivity is destroyed before
 * the server is stopped.
 */
package com.zennevik.minovan

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.PersonStore
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.activity.SearchActivity
import com.zennevik.minovan.activity.SingleStickerDetailActivity
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.activity.StickerSelectActivity
import com.zennevik.minovan.model.CreatedPackModel
import com.zennevik.minovan.whatsappCode.StickerPack
import com.zennevik.minovan.whatsappCode.addStickerPack
import com.zennevik.minovan.whatsappCode.getStickerPackById
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import search.StickerSearchFragment
import stubserver.StubServer
import java.io.File

/** B5: search from the home search bar (packs and stickers) and the single sticker screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest {
    /**
     * Built per test instance, so each test sees fresh server data; the paging test adds 110
     * images to it.
     */
    private val server: StubServer = AppHarness.startServer()
    private val app = RuntimeEnvironment.getApplication()
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun providers() {
        AppHarness.installProviders()
        // FileProvider keeps each authority's roots in a static cache, while each test has its own files dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** MainActivity keeps its fragments on its companion: a later MainActivity can only take them once this one is gone. */
    @After
    fun stop() {
        main?.pause()?.stop()?.destroy()
        AppHarness.stopServer(server)
    }

    /** The search screen as the home search bar opens it. */
    private fun openSearch(): SearchActivity =
        ready(AppHarness.launch(Intent(app, SearchActivity::class.java).putExtra("search_str", "")))

    /** Waits for the first search (every listed pack), so its late reply can't overwrite a later one. */
    private fun ready(search: SearchActivity) = search.also {
        // The wait ends when the pack list holds 6 items or time runs out; nothing is asserted
        // here.
        AppHarness.settle(5000) { it.findViewById<RecyclerView>(R.id.search_results_list)?.adapter?.itemCount == 6 }
    }

    private fun submit(search: SearchActivity, query: String, list: Int, count: Int): RecyclerView {
        // The list may not exist until its ViewPager page is created, so submit waits for it
        // before typing.
        AppHarness.settle(3000) { search.findViewById<View>(list) != null }
        // Passing true submits the query at once, instead of only setting the field's text.
        search.binding.searchView.setQuery(query, true)
        val grid = search.findViewById<RecyclerView>(list)
        // This settle only waits; callers assert the final count themselves where it matters.
        AppHarness.settle(5000) { grid.adapter?.itemCount == count }
        return grid
    }

    /** [v] and the views under it that show. */
    private fun shown(v: View): List<View> =
        if (!v.isShown) emptyList() else listOf(v) + ((v as? ViewGroup)?.children?.flatMap { shown(it) }?.toList() ?: emptyList())

    /** The screen a finds started (in a few seconds), passing over any other start. */
    private fun awaitStart(a: Activity, match: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        // Each poll drains every recorded start, so starts that do not match are gone for good.
        // found!! throws NullPointerException when nothing matched in time.
        AppHarness.settle(5000) { found = generateSequence { shadowOf(a).nextStartedActivity }.firstOrNull(match); found != null }
        return found!!
    }

    @Test
    fun theSearchBarFindsOnlyMatchingPacksAndASeededStickerIsSharedAndSaved() {
        // The controller is kept in main so stop() can destroy this MainActivity.
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
            .also { main = it }.get()
        AppHarness.settle(5000) { home.findViewById<View>(R.id.searchLay) != null }
        home.findViewById<View>(R.id.searchLay).performClick()
        val search = ready(AppHarness.next<SearchActivity>(home))
        // Counts the visible SearchViews across the whole window, so a second visible field fails
        // the check.
        assertEquals("one search field", 1, shown(search.window.decorView).count { it is SearchView })
        val tags = search.binding.tagContainer
        assertTrue("the loaded tags show", AppHarness.settle(3000) { tags.childCount > 0 })

        // A query that matches nothing must leave the pack list empty and the progress bar GONE.
        assertEquals(0, submit(search, "nothing like this", R.id.search_results_list, 0).adapter!!.itemCount)
        assertEquals(View.GONE, search.findViewById<View>(R.id.progressbar).visibility)
        // Touching the tag labelled cat runs a search for it, which must leave Happy Cats as the
        // only pack.
        AppHarness.touch(tags.children.first { (it as TextView).text == "cat" })    // a tag is searched
        val packs = search.findViewById<RecyclerView>(R.id.search_results_list)
        AppHarness.settle(5000) { packs.adapter?.itemCount == 1 }
        // These short settles let the RecyclerView lay out its children before getChildAt reads
        // them.
        AppHarness.settle(300)
        assertEquals("Happy Cats", packs.getChildAt(0).findViewById<TextView>(R.id.card_title_category).text.toString())

        // Switches to page 1, the sticker list, where cat must match 3 stickers.
        search.binding.viewPager.currentItem = 1
        val stickers = submit(search, "cat", R.id.stickers_list_view, 3)
        AppHarness.settle(300)
        stickers.getChildAt(0).performClick()
        val single = AppHarness.next<SingleStickerDetailActivity>(search)
        // Only the suffix is checked, since the host part comes from the server's base URL.
        assertTrue(single.stickerUrl!!.endsWith("/files/packs/p1_1.webp"))

        single.findViewById<View>(R.id.action_four).performClick()    // share
        val share = awaitStart(single) { it.action == Intent.ACTION_SEND }
        // The shared stream must be a content URI, not a file path.
        assertTrue(share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.toString().startsWith("content://"))

        single.findViewById<View>(R.id.action_three).performClick()   // save into a pack
        val toPack = awaitStart(single) { it.component?.className == StickerSelectActivity::class.java.name }
        // Saving must write temp_files/custom.png and pass a sticker_path that points to a
        // non-empty file, all without a toast.
        assertTrue(File(app.filesDir, "temp_files/custom.png").length() > 0)
        assertTrue(File(toPack.getStringExtra("sticker_path")!!).length() > 0)
        assertNull(ShadowToast.getTextOfLatestToast())

        // the pack picked (as the picker opens it) stores the sticker as its own: a 512x512 WebP
        addStickerPack(StickerPack("mine", "Mine", "Me", "", "", "", "", "", "1", false).also { it.stickers = ArrayList() })
        // Adds to the list and then assigns it back, so the createdPacks setter runs and the list
        // is not only changed in place.
        PersonStore.instance.createdPacks = PersonStore.instance.createdPacks.also { it.add(CreatedPackModel("mine", "", "", "", 0, "", true, false)) }
        // The identifier, isStickerToOtherPack and sticker_path extras make this screen add the
        // saved file to pack mine.
        AppHarness.launch<SavedStickerDetailActivity>(Intent(app, SavedStickerDetailActivity::class.java).putExtra("identifier", "mine")
            .putExtra("isStickerToOtherPack", true).putExtra("sticker_path", toPack.getStringExtra("sticker_path")))
        assertTrue(AppHarness.settle { getStickerPackById("mine")!!.stickers.isNotEmpty() })
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // The stored file is read from files/mine/ under the name recorded by the pack's single
        // sticker; only its header is decoded.
        BitmapFactory.decodeFile(File(app.filesDir, "mine/" + getStickerPackById("mine")!!.stickers.single().imageFileName).path, bounds)
        assertEquals(listOf("image/webp", 512, 512), listOf(bounds.outMimeType, bounds.outWidth, bounds.outHeight))
    }

    @Test
    fun stickerResultsComeAHundredAPageForTheTypedQuery() {
        val cats = server.store().packs[1]!!
        // Adds 110 images to pack 1, each reusing the path of its first image.
        repeat(110) { server.store().newImage(cats, cats.images[0].path) }
        val search = openSearch()
        search.binding.viewPager.currentItem = 1
        // The sticker page's own first search must fill one full page of 100 before anything is
        // typed.
        AppHarness.settle(5000) { search.findViewById<RecyclerView>(R.id.stickers_list_view)?.adapter?.itemCount == 100 }
        AppHarness.settle(500)    // the page's own first searches (every sticker) are in
        val stickers = submit(search, "cat", R.id.stickers_list_view, 100)
        val page = SearchActivity.getCurrentFragment(search.binding.viewPager, search.supportFragmentManager) as StickerSearchFragment
        // Waits for the page's loading flag to clear before the scroll.
        AppHarness.settle(5000) { !page.loading }
        AppHarness.settle(300)
        // Scrolling to index 99, the last item of the first page, must bring in more results: 113
        // is that page of 100 plus 13 more.
        stickers.scrollToPosition(99)
        AppHarness.settle(5000) { stickers.adapter!!.itemCount == 113 }
        assertEquals(113, stickers.adapter!!.itemCount)
    }

    @Test
    fun aSignedInLikeOnAPackResultReachesTheServer() {
        // Signing in comes first, because the like is expected to reach the server.
        AppHarness.signIn()
        val search = openSearch()
        val packs = submit(search, "cat", R.id.search_results_list, 1)
        AppHarness.settle(300)
        val card = packs.getChildAt(0)
        card.requestRectangleOnScreen(Rect(0, 0, card.width, card.height), true)    // scrolled to, as a finger does
        AppHarness.touch(card)    // the card's middle, the pack's picture, opens it
        // The started detail screen must carry the pack's uniqueKey.
        assertEquals("cats01abcd", awaitStart(search) { it.component?.className == StickerPackDetailActivity::class.java.name }.getStringExtra("uniqueKey"))
        AppHarness.touch(card.findViewById(R.id.card_thumbnail))    // its heart likes it
        // The server's like set for pack 1 must come to contain "1".
        assertTrue(AppHarness.settle(3000) { server.store().packs[1]!!.likes.contains("1") })
    }
}
