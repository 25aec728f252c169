/*
 * Drives the community pack detail screen and the WhatsApp add-pack path under Robolectric,
 * against a StubServer built for each test instance. installWhatsApp registers a com.whatsapp
 * package with two parts: an activity that filters the add-pack action, and a WhatsAppPacks
 * provider under the whitelist-check authority. With both in place, the app can find WhatsApp and
 * ask it which packs it holds; tests that skip this step see no WhatsApp at all. After the add
 * intent is sent, the tests read the pack's metadata, file list and images back through the app's
 * own sticker provider, using the authority the intent carries. WhatsAppPacks.added is static, so
 * stop() empties it after each test, after destroying any MainActivity and handing the server to
 * AppHarness.stopServer.
 */
package com.zennevik.minovan

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.PersonStore
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.activity.StickerPackListActivity
import com.zennevik.minovan.model.CreatedPackModel
import com.zennevik.minovan.whatsappCode.Sticker
import com.zennevik.minovan.whatsappCode.StickerPack
import com.zennevik.minovan.whatsappCode.addStickerPack
import com.zennevik.minovan.whatsappCode.getStickerPackById
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

/** B6 (community pack detail) and C4 (WhatsApp's add-pack intent and the sticker provider it reads). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PackDetailTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own server,
     * with its own view, download and like counts.
     */
    private val server: StubServer = AppHarness.startServer()
    private val app = RuntimeEnvironment.getApplication()
    private var main: ActivityController<MainActivity>? = null

    /**
     * Runs before each test, so the app's providers exist before any screen or resolver query
     * reaches them.
     */
    @Before
    fun providers() = AppHarness.installProviders()

    /** MainActivity keeps its fragments on its companion: a later MainActivity can only take them once this one is gone. */
    @After
    fun stop() {
        // Each step is skipped when no test called startMain, since only startMain stores the
        // controller.
        main?.pause()?.stop()?.destroy()
        AppHarness.stopServer(server)
        // Without this, a pack marked as added in one test would still read as added in the next
        // one.
        WhatsAppPacks.added.clear()
    }

    /** The stand-in WhatsApp's answer to "is this pack added?" (its whitelist check): yes for [added]. */
    class WhatsAppPacks : ContentProvider() {
        /**
         * Identifiers that query reports as added. The set is kept on the companion so a test can
         * change it while the provider instance is the one Robolectric built.
         */
        companion object { val added = mutableSetOf<String>() }
        /**
         * Answers every URI with a single row in a "result" column: 1 when the URI's identifier
         * query parameter is in added, otherwise 0. A missing parameter gives null, which is never
         * in the set, so it also gives 0.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("result")).apply { addRow(arrayOf(if (uri.getQueryParameter("identifier") in added) 1 else 0)) }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * setup runs the activity through create, start, resume and visible. The controller is kept in
     * main so stop() can tear the activity down afterwards.
     */
    private fun startMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
            .also { main = it }.get()

    /** The stand-in WhatsApp: an installed package whose screen takes the add-pack intent and that tells which packs it has. */
    private fun installWhatsApp() {
        val pm = shadowOf(app.packageManager)
        // The same ProviderInfo goes to create and to the package's providers. That ties the
        // authority to the instance built here, so resolver queries on that authority reach it.
        val packs = ProviderInfo().apply { authority = "com.whatsapp.provider.sticker_whitelist_check"; name = WhatsAppPacks::class.java.name }
        Robolectric.buildContentProvider(WhatsAppPacks::class.java).create(packs)
        pm.installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp"; enabled = true }
            providers = arrayOf(packs)
        })
        val addPack = ComponentName("com.whatsapp", "com.whatsapp.AddStickerPack")
        // The activity plus its intent filter let the package manager resolve ENABLE_STICKER_PACK
        // to this one component, which the first test checks with queryIntentActivities.
        pm.addActivityIfNotPresent(addPack)
        pm.addIntentFilterForActivity(addPack, IntentFilter("com.whatsapp.intent.action.ENABLE_STICKER_PACK"))
    }

    /**
     * Returns only after adShown is set, or after the 8000 wait runs out, so callers read a screen
     * that has reached that point.
     */
    private fun open(intent: Intent): StickerPackDetailActivity =
        AppHarness.launch<StickerPackDetailActivity>(intent).also { d -> AppHarness.settle(8000) { d.adShown } }

    /** The add-pack intent a screen sent to WhatsApp, if any (other starts are passed over). */
    private fun addIntent(screen: Activity): Intent? =
        generateSequence { shadowOf(screen).nextStartedActivityForResult?.intent }
            .firstOrNull { it.action == "com.whatsapp.intent.action.ENABLE_STICKER_PACK" }

    private fun awaitAdd(screen: Activity): Intent {
        var add: Intent? = null
        // Polls addIntent inside the settle predicate, so the intent is caught whenever the screen
        // sends it during the wait. If none arrives, error throws with that message.
        AppHarness.settle(8000) { add = addIntent(screen); add != null }
        return add ?: error("no add-pack intent")
    }

    /** The list row that holds [view]. */
    private fun row(view: View): View = generateSequence(view) { it.parent as? View }.first { it.parent is RecyclerView }

    /** Scrolls [view] onto the screen, as a finger would, and touches it there. */
    private fun touchOnScreen(view: View) {
        // With immediate set to true, ancestors scroll without animation, so the view's final
        // position is in place before touch works out where to press.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        AppHarness.touch(view)
    }

    @Test
    fun aHomeFeedPackIsDownloadedOnOpenAndGoesToWhatsAppOnlyWhenTheUserTaps() {
        installWhatsApp()
        val home = startMain()
        AppHarness.settle(8000) { home.findViewById<View>(R.id.pack_container) != null }
        // The first pack_container in the home feed must be pack 2; the title, publisher and
        // server checks below depend on that.
        touchOnScreen(row(home.findViewById(R.id.pack_container)))    // "Puppy Days", pack 2
        val detail = AppHarness.next<StickerPackDetailActivity>(home)
        AppHarness.settle(8000) { detail.adShown }
        assertEquals("Puppy Days", detail.binding.titleText.text.toString())
        assertTrue(detail.binding.publisherText.text.endsWith("Leo"))
        // Opening the screen alone must already have changed pack 2's view count on the server.
        assertEquals(211, server.store().packs[2]!!.views)
        assertEquals(3, detail.binding.stickerRecycler.adapter!!.itemCount)
        // The open downloads pack 2 under files/stored_assets/Community/2: stickers 0 to 2 plus
        // the tray, and every file must be non-empty.
        val stored = File(app.filesDir, "stored_assets/Community/2")
        assertEquals(listOf("0.webp", "1.webp", "2.webp", "tray.png"), stored.list()!!.sorted())
        assertTrue(stored.listFiles()!!.all { it.length() > 0 })
        // Opening installs nothing and asks nothing of WhatsApp.
        assertNull(addIntent(detail))
        assertNull(getStickerPackById("com.example.community2"))

        // Only this tap sends the add intent. Its extras carry the pack name, the identifier
        // com.example.community followed by the pack number, and the authority of the provider
        // WhatsApp should read.
        AppHarness.touch(detail.findViewById(R.id.primary_button))
        val add = awaitAdd(detail)
        assertEquals("Puppy Days", add.getStringExtra("sticker_pack_name"))
        val id = add.getStringExtra("sticker_pack_id")!!
        assertEquals("com.example.community2", id)
        assertEquals(1, app.packageManager.queryIntentActivities(add, 0).size)
        // The tap must also change pack 2's download count on the server within 3000.
        assertTrue(AppHarness.settle(3000) { server.store().packs[2]!!.downloads == 76 })
        // Once WhatsApp has the pack, the reopened detail says so.
        WhatsAppPacks.added += id
        // open() reuses the detail's own intent, so the second screen for the same pack asks
        // WhatsAppPacks again and now gets 1.
        assertEquals("Added to WhatsApp", open(detail.intent).binding.statusText.text.toString())

        // What the stand-in WhatsApp then reads from the authority it was given.
        val base = "content://" + add.getStringExtra("sticker_pack_authority")
        val resolver = app.contentResolver
        // The metadata row's icon is the bare tray file name, not a path.
        resolver.query(Uri.parse("$base/metadata/$id"), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("Puppy Days", it.getString(it.getColumnIndexOrThrow("sticker_pack_name")))
            assertEquals("tray.png", it.getString(it.getColumnIndexOrThrow("sticker_pack_icon")))
        }
        val files = resolver.query(Uri.parse("$base/stickers/$id"), null, null, null, null)!!.use {
            // Reads column 0 of each row until moveToNext returns false, so the names keep row
            // order; the next assertion needs them in the order 0, 1, 2.
            generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
        }
        assertEquals(listOf("0.webp", "1.webp", "2.webp"), files)
        for (name in files + "tray.png") {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // Each file must be between 1 and 100 * 1024 = 102400 bytes. Because
            // inJustDecodeBounds is set, decodeStream only fills in the size and MIME type; no
            // pixels are built.
            resolver.openAssetFileDescriptor(Uri.parse("$base/stickers_asset/$id/$name"), "r")!!.use {
                assertTrue(name, it.length in 1..100 * 1024)
                it.createInputStream().use { s -> BitmapFactory.decodeStream(s, null, bounds) }
            }
            // as WhatsApp takes them: 512x512 WebP stickers, a 96x96 PNG tray
            assertEquals(name, if (name == "tray.png") listOf("image/png", 96, 96) else listOf("image/webp", 512, 512),
                listOf(bounds.outMimeType, bounds.outWidth, bounds.outHeight))
        }
    }

    @Test
    fun withoutWhatsAppTheAddButtonSaysSoAndSendsNothing() {
        // Without installWhatsApp no package can take the add intent. This screen is opened
        // directly by its uniqueKey extra.
        val detail = open(Intent(app, StickerPackDetailActivity::class.java).putExtra("uniqueKey", "dogs02abcd"))
        detail.findViewById<View>(R.id.primary_button).performClick()
        // Gives the click's work 500 to post its toast before the toast is read.
        AppHarness.settle(500)
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast())
        assertNull(addIntent(detail))
        // A refused add also registers nothing locally.
        assertNull(getStickerPackById("com.example.community2"))
    }

    @Test
    fun aSharedPackLinkOpensItsPackWhoseHeartLikesThenUnlikesAndFavouriteIsItsOwnButton() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example/pack/cats01abcd"))
        // Resolving the link through the package manager picks whichever app activity filters that
        // URL. Setting its component then makes open() launch it explicitly.
        link.component = app.packageManager.resolveActivity(link, 0)!!.activityInfo.let { ComponentName(it.packageName, it.name) }
        val detail = open(link)
        assertEquals("Happy Cats", detail.binding.titleText.text.toString())

        AppHarness.signIn()
        // likes is held by reference, so the assertions below see changes made to this same set on
        // the server.
        val likes = server.store().packs[1]!!.likes
        // The heart works on a signed-in user. Each tap toggles both the local favourite list and
        // the server's like, and both are checked after each tap.
        detail.findViewById<View>(R.id.favourite_icon).performClick()
        assertTrue(AppHarness.settle(3000) { PersonStore.getInstance().favoritePacks().size == 1 })
        assertEquals(setOf("1"), likes)
        detail.findViewById<View>(R.id.favourite_icon).performClick()
        assertTrue(AppHarness.settle(3000) { PersonStore.getInstance().favoritePacks().isEmpty() })
        assertTrue(likes.isEmpty())

        // The favourite toast comes from count_text, a separate view from the heart.
        detail.findViewById<View>(R.id.count_text).performClick()
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast())

        // "More packs": a row, scrolled to as a finger would, opens its pack.
        val more = detail.binding.randomStickersList
        // Waits until at least one More packs row exists, then touchOnScreen scrolls the first row
        // into view before pressing it.
        AppHarness.settle(5000) { more.childCount > 0 }
        touchOnScreen(more.getChildAt(0))
        assertEquals(StickerPackDetailActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCategoryListAddsItsPackUnderTheIdTheProviderServes() {
        installWhatsApp()
        val home = startMain()
        // imageView is the home feed's first category tile; the wait ends once it has been
        // inflated.
        AppHarness.settle(8000) { home.findViewById<View>(R.id.imageView) != null }
        AppHarness.touch(home.findViewById(R.id.imageView))    // the feed's first category, Animals
        val list = AppHarness.next<StickerPackListActivity>(home)
        AppHarness.settle(5000) { list.findViewById<View>(R.id.packcontainer) != null }
        // Touching the pack row in the category list sends the add intent straight away, with no
        // detail screen in between.
        AppHarness.touch(list.findViewById(R.id.packcontainer))
        val add = awaitAdd(list)
        val id = add.getStringExtra("sticker_pack_id")!!
        assertTrue(id, id.startsWith("com.example.community"))
        // Uses the authority and id from the intent and expects three sticker rows, so the id
        // WhatsApp receives is one that the provider serves.
        app.contentResolver.query(Uri.parse("content://${add.getStringExtra("sticker_pack_authority")}/stickers/$id"),
            null, null, null, null)!!.use { assertEquals(3, it.count) }
    }

    @Test
    fun aPackOfFewerThanThreeStickersIsRefusedFromMyPacks() {
        installWhatsApp()
        // A local pack with only two stickers; setCreatedPacks then lists it as the user's own, so
        // the My Packs page shows it.
        addStickerPack(StickerPack("mine", "Mine", "Me", "tray.png", "", "", "", "", "1", false)
            .apply { stickers = listOf(Sticker("0.webp", listOf()), Sticker("1.webp", listOf())) })
        PersonStore.getInstance().setCreatedPacks(listOf(CreatedPackModel("mine", "", "", "", 0, "", true)))
        val home = startMain()
        // Setting selectedItemId switches the bottom navigation to the My Packs page.
        home.binding.bottomNavigationView.selectedItemId = R.id.my_pack
        // The safe call plus isShown == true covers both a tv_right that is not inflated yet and
        // one that is hidden.
        AppHarness.settle(3000) { home.findViewById<View>(R.id.tv_right)?.isShown == true }
        home.findViewById<View>(R.id.tv_right).performClick()
        assertEquals("Need 3 or more Stickers in the Sticker pack. Please add some Stickers.", ShadowToast.getTextOfLatestToast())
        // The refusal comes before any add intent is sent.
        assertNull(addIntent(home))
    }
}
