/*
 * Drives the app as a new user would, from SplashActivity through a Skip on LoginActivity into
 * MainActivity, against a StubServer whose store the tests read back. The tests cover the home
 * feed, the first-start pop-up, category lists, adding a pack to WhatsApp, community paging and
 * likes, favourites, a backend that is down, and an ad that fails to load. MainActivity's
 * companion keeps its fragments between tests, so startServer detaches any that are still added,
 * and stop tears down the controller that startMain stored in main. Errors RxJava cannot hand to a
 * callback land in crashes through RxJavaPlugins, and the failure tests assert that list stays
 * empty.
 */
package com.zennevik.minovan

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.PersonStore
import app.explore.ExploreFragment
import com.zennevik.minovan.activity.FavouriteActivity
import com.zennevik.minovan.activity.LoginActivity
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.activity.PromptAIActivity
import com.zennevik.minovan.activity.SplashActivity
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.activity.StickerPackListActivity
import community.CommunityFragment
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.time.Duration

/** B1-B4, B7 and F3: the main shell, browsing and its ads, from the program's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BrowseTest {
    private var server: StubServer? = null
    /**
     * Filled by startMain; it stays null in a test that never reaches the main shell, which the
     * safe calls in stop allow for.
     */
    private var main: ActivityController<MainActivity>? = null
    /** Errors no callback took: RxJava hands them to the thread, which on a device ends the app. */
    private val crashes = mutableListOf<Throwable>()

    @Before
    fun startServer() {
        // The companion's fragments may still sit in an earlier test's MainActivity: take them off
        // it, as destroying that activity would.
        listOf(MainActivity.homeFragment, MainActivity.createFragment, MainActivity.myPackFragment).filter { it.isAdded }
            .forEach { it.parentFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        server = AppHarness.startServer()
        AppHarness.installProviders()
        // Replaces RxJava's default, which passes such an error to the thread's uncaught handler,
        // so these errors are collected and asserted instead of thrown.
        RxJavaPlugins.setErrorHandler { crashes += it }
    }

    @After
    fun stop() {
        // Pause, stop and destroy in lifecycle order, so the activity lets go of the companion's
        // fragments as it would on a device.
        main?.pause()?.stop()?.destroy()
        AppHarness.stopServer(server)
        // Restores the default handler so the collector does not outlive this class's tests.
        RxJavaPlugins.reset()
    }

    /** Splash, then Skip on the login screen, as a new user starts; the home feed has its rows (unless [feed] is false). */
    private fun startMain(feed: Boolean = true): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper's clock by 1100 ms so work the splash posted with a delay gets
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val login = AppHarness.next<LoginActivity>(splash)
        login.findViewById<ImageButton>(R.id.btn_skip)!!.performClick()
        // opened consumes one recorded start per nextStartedActivity call until MainActivity's, so
        // the intent the Skip button started is the one given to the controller. The sequence ends
        // at the first null, first throws NoSuchElementException when nothing matches, and starts
        // it passes over are gone for later calls.
        main = Robolectric.buildActivity(MainActivity::class.java, opened(MainActivity::class.java)).setup()
        // The feed fragment is found by the tag "f0"; until it exists and the view bound as c has
        // children, the count reads 0.
        if (feed) assertTrue(AppHarness.settle(8000) { (feed()?.binding?.c?.childCount ?: 0) > 0 })
        return main!!.get()
    }

    /**
     * A nullable cast, so before the fragment is attached this yields null instead of throwing.
     */
    private fun feed() = main!!.get().supportFragmentManager.findFragmentByTag("f0") as ExploreFragment?

    /** The last screen started for [cls] (other starts, such as permission requests, are skipped). */
    private fun opened(cls: Class<*>): Intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .first { it.component?.className == cls.name }

    /**
     * Depth-first, in child order, so a row holding a name and then a count gives them in that
     * order, e.g. "Puppy Days", "(3 Stickers)".
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The category row the home feed shows first (Animals), opened by a touch on its picture. */
    private fun openFirstCategory(): StickerPackListActivity {
        AppHarness.touch(feed()!!.binding.c.getChildAt(0).findViewById<View>(R.id.imageView)!!)
        return AppHarness.launch(opened(StickerPackListActivity::class.java))
    }

    @Test
    fun homeFeedShowsSeededTabsBannersAndRowsAndAPackTapOpensItsDetail() {
        val activity = startMain()
        val home = MainActivity.homeFragment
        // Tab titles in order, read from each Tab object rather than from its view.
        val tabs = (0 until home.binding.tabs.tabCount).map { home.binding.tabs.getTabAt(it)!!.text.toString() }
        // The companion's home fragment keeps the tabs of earlier starts in this process: the
        // stand-in's come last.
        assertEquals(listOf("For You", "Community"), tabs.take(2))
        assertEquals(listOf("Animals", "Love", "Funny", "Greetings"), tabs.takeLast(4))
        val feed = feed()!!
        // Exactly four items in the adapter bound as b.
        assertEquals(4, feed.binding.b.adapter!!.itemCount)
        assertTrue(texts(feed.binding.c).containsAll(listOf("Puppy Days", "Sweet Love Moving", "LOL Faces")))
        // No toast at all, so no fetch reported a failure.
        assertEquals(0, ShadowToast.shownToastCount())

        // The first start's pop-up: a tap on its picture follows its route (the AI sticker screen).
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<ImageView>(R.id.promotionalImage)!!.performClick()
        // The tap must dismiss the dialog as well as start PromptAIActivity; opened fails if no
        // such start was recorded.
        assertFalse(popup.isShowing)
        opened(PromptAIActivity::class.java)

        // The first child of the first row's inner RecyclerView, which the title check below
        // expects to be Puppy Days.
        val pack = (feed.binding.c.getChildAt(0) as ViewGroup).findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0)
        AppHarness.touch(pack)
        val detail = AppHarness.launch<StickerPackDetailActivity>(opened(StickerPackDetailActivity::class.java))
        assertTrue(AppHarness.settle(5000) { detail.binding.titleText.text.toString() == "Puppy Days" })

        activity.binding.fab.performClick()
        AppHarness.settle(500)
        // The FAB must swap which fragment is visible, from home to create, not just add one on
        // top.
        assertTrue(MainActivity.createFragment.isVisible && !home.isVisible)
    }

    @Test
    fun aCategoryShowsOnlyItsPacksAndAddsOneToWhatsApp() {
        startMain()
        val list = openFirstCategory()
        // Names and counts alternate, so the list holds exactly these two packs, in this order,
        // and none from another category.
        val animals = listOf("Puppy Days", "(3 Stickers)", "Happy Cats", "(3 Stickers)")
        assertEquals(animals, texts(list.binding.recyclerView))

        // A com.whatsapp package must be installed and enabled for the add flow to go on to
        // WhatsApp's intent.
        shadowOf(list.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp"; enabled = true }
        })
        AppHarness.touch(list.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.packcontainer)!!)
        // The add is counted on the server: pack 2's downloads must reach 76 within the 8000
        // passed to settle.
        assertTrue(AppHarness.settle(8000) { server!!.store().packs[2]!!.downloads == 76 })
        AppHarness.settle(500)
        // WhatsApp's add action carries the pack's identifier in "sticker_pack_id"; starts
        // recorded before it are skipped.
        val add = generateSequence { shadowOf(list).nextStartedActivity }.first { it.action == "com.whatsapp.intent.action.ENABLE_STICKER_PACK" }
        assertEquals("com.example.community2", add.getStringExtra("sticker_pack_id"))
        // The pack's folder under filesDir holds three sticker files and the tray icon; the names
        // are sorted because File.list gives no fixed order.
        assertEquals(listOf("0.webp", "1.webp", "2.webp", "tray.png"), File(list.filesDir, "com.example.community2").list()!!.sorted())

        // Without inline packs the list asks the stand-in for the category.
        val byId = AppHarness.launch<StickerPackListActivity>(list.intent.apply { removeExtra("status") })
        // byId was launched from list.intent itself, changed in place to drop "status", and must
        // show the same two packs.
        assertTrue(AppHarness.settle(5000) { texts(byId.binding.recyclerView) == animals })
        // The second row, Happy Cats, opens the detail with its own key.
        AppHarness.touch(byId.binding.recyclerView.getChildAt(1))
        assertEquals("cats01abcd", opened(StickerPackDetailActivity::class.java).getStringExtra("uniqueKey"))
    }

    @Test
    fun aHomeRowsAddControlAddsItsPackToWhatsAppAndClosesItsDialogs() {
        val activity = startMain()
        // Closed first so the pop-up is not among the dialogs that must end up closed.
        AppHarness.touch(ShadowDialog.getLatestDialog().findViewById(R.id.closeButton))    // the first start's pop-up
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp"; enabled = true }
        })
        AppHarness.touch(feed()!!.binding.c.getChildAt(0).findViewById<View>(R.id.pack_container)!!)    // Puppy Days
        assertTrue(AppHarness.settle(8000) { server!!.store().packs[2]!!.downloads == 76 })
        AppHarness.settle(500)
        val add = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == "com.whatsapp.intent.action.ENABLE_STICKER_PACK" }
        assertEquals("com.example.community2", add.getStringExtra("sticker_pack_id"))
        // Every dialog the add opened has been dismissed.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    private fun community(): CommunityFragment {
        // Tab 1 is Community; its fragment is found by the tag "f1" once the page is shown.
        MainActivity.homeFragment.binding.tabs.getTabAt(1)!!.select()
        AppHarness.settle(500)
        val fragment = main!!.get().supportFragmentManager.findFragmentByTag("f1") as CommunityFragment
        // items must already hold a value here, or the !! throws instead of waiting.
        assertTrue(AppHarness.settle(8000) { fragment.viewModel.items.value!!.isNotEmpty() })
        AppHarness.settle(500)
        return fragment
    }

    /** A cell's name has room for a few letters a line, not one (or none). */
    private fun roomy(name: TextView) = name.width > 3 * name.textSize

    /**
     * Position 0 must have a bound holder, so callers scroll back to the top before using this.
     */
    private fun heart(list: CommunityFragment) =
        list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.call_to_action)!!

    @Test
    fun communityPagesOnAndALikeWithoutLoginOnlyAsksToLogIn() {
        startMain()
        val list = community()
        // The first page holds 100 items, and the progress bar is hidden once it has loaded.
        assertEquals(100, list.viewModel.items.value!!.size)
        assertEquals(View.GONE, list.binding.progressBar.visibility)
        assertEquals(0, ShadowToast.shownToastCount())

        list.recyclerView.scrollToPosition(99)
        // Scrolling to the last item loads the next page, bringing the total to 106.
        assertTrue(AppHarness.settle(5000) { list.viewModel.items.value!!.size == 106 })
        AppHarness.settle(500)
        assertEquals(View.GONE, list.binding.progressBar.visibility)
        list.recyclerView.scrollToPosition(105)
        AppHarness.settle(500)
        // The 106th item, at position 105, is the first name from the second page.
        assertEquals("Mix 001", texts(list.recyclerView.findViewHolderForAdapterPosition(105)!!.itemView)[0])

        list.recyclerView.scrollToPosition(0)
        AppHarness.settle(500)
        // call_to_action sits two levels below the cell's root, whose first text is the pack's
        // name.
        assertEquals("Good Morning", texts(heart(list).parent.parent as View)[0])
        // roomy asks for more than three text sizes of width, e.g. a 28 px text size needs a width
        // over 84 px; a name squeezed to a letter per line fails.
        assertTrue(roomy((heart(list).parent.parent as View).findViewById(R.id.tv_template_title)))
        AppHarness.touch(heart(list))
        AppHarness.settle(1000)
        assertEquals("Please login to like pack...", ShadowToast.getTextOfLatestToast())
        // Pack 6 has no likes, so the unsigned tap sent nothing to the server.
        assertTrue(server!!.store().packs[6]!!.likes.isEmpty())
    }

    @Test
    fun aSignedInLikeCountsOnTheServerAndThePackShowsInFavourites() {
        AppHarness.signIn()
        val activity = startMain()
        val list = community()
        AppHarness.touch(heart(list))
        // The like is stored on the server as the set holding "1".
        assertTrue(AppHarness.settle(5000) { server!!.store().packs[6]!!.likes == setOf("1") })
        AppHarness.settle(500)
        assertEquals("Pack liked (1 like)", ShadowToast.getTextOfLatestToast())

        activity.binding.bottomNavigationView.selectedItemId = R.id.my_pack
        AppHarness.settle(1000)
        // Favourites are opened from the My Pack tab's button.
        MainActivity.myPackFragment.binding.favouriteButton.performClick()
        val favourites = AppHarness.launch<FavouriteActivity>(opened(FavouriteActivity::class.java))
        AppHarness.settle(1000)
        assertTrue("Good Morning" in texts(favourites.window.decorView))
        assertTrue(roomy(favourites.findViewById(R.id.category_title)))

        activity.binding.bottomNavigationView.selectedItemId = R.id.home
        AppHarness.settle(500)
        // A second tap on the same heart takes the like back, both on the server and in
        // PersonStore's favourites.
        AppHarness.touch(heart(list))
        assertTrue(AppHarness.settle(5000) { server!!.store().packs[6]!!.likes.isEmpty() })
        AppHarness.settle(500)
        assertTrue(PersonStore.getInstance().getFavourites().isEmpty())

        // A like that can't reach the server closes its wait dialog.
        server!!.stop()
        // Cleared so stop hands stopServer null instead of this already stopped server.
        server = null
        AppHarness.touch(heart(list))
        // The wait dialog shows at once and must close within 8000 even though the request fails,
        // with no error reaching crashes.
        assertTrue(list.dialog.isShowing)
        assertTrue(AppHarness.settle(8000) { !list.dialog.isShowing })
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun withTheBackendDownTheMainShellShowsTheFailureAndKeepsRunning() {
        server!!.stop()
        server = null
        // feed is false: with no server the home rows never fill, so startMain must not wait for
        // them.
        startMain(feed = false)
        assertTrue(AppHarness.settle(8000) { ShadowToast.shownToastCount() > 0 })
        AppHarness.settle(1000)
        // The failure is reported with this toast, and the shell keeps running with no error in
        // crashes.
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun anAdThatFailsToLoadLeavesTheScreenUsable() {
        startMain()
        val list = openFirstCategory()
        // The ad container stays hidden when its ad fails to load.
        assertEquals(View.GONE, list.binding.adContainer.visibility)
        // Opening a pack waits for an interstitial, which does not load: the pack opens all the same.
        AppHarness.touch(list.binding.recyclerView.getChildAt(1))
        assertEquals("cats01abcd", opened(StickerPackDetailActivity::class.java).getStringExtra("uniqueKey"))
    }
}
