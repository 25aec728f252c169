/*
 * Checks under Robolectric, against a StubServer, that the home pager's third page shows a
 * PackListFragment whose list fills from the server, with a non-empty search term in its arguments
 * and no toast. The test launches MainActivity after the manifest's providers exist, waits for the
 * tabs, switches page, then polls the fragment manager for a filled list.
 */
package app.ui

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.zennevik.minovan.AppHarness
import com.zennevik.minovan.activity.MainActivity
import minovan.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** B2: a home tab past "For You" and "Community" searches its term and lists the matching packs. */
@RunWith(RobolectricTestRunner::class)
class HomeTabPageTest {
    /**
     * Nullable so tearDown still runs when startServer throws; stopServer skips stop on null but
     * still restores the client's base URL.
     */
    private var server: StubServer? = null

    @After
    fun tearDown() = AppHarness.stopServer(server)

    @Test
    fun aSearchTabPageListsItsPacksWithNoErrorToast() {
        server = AppHarness.startServer()
        AppHarness.installProviders()
        val main = AppHarness.launch<MainActivity>(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Page index 2 exists only once the adapter holds three or more pages, so the count is
        // awaited before switching.
        assertTrue("the tabs arrive", AppHarness.settle(8000) { (home.binding.viewPager.adapter?.itemCount ?: 0) > 2 })

        home.binding.viewPager.currentItem = 2
        var page: PackListFragment? = null
        val listed = AppHarness.settle(8000) {
            page = main.supportFragmentManager.fragments.filterIsInstance<PackListFragment>().firstOrNull()
            (page?.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0
        }
        assertTrue("the tab's packs are listed", listed)
        val term = page!!.requireArguments().getString("searchtext")!!
        assertTrue(term.isNotEmpty())
        // A null latest toast means no toast at all was shown during the test.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}
