/*
 * Exercises MainActivity's My packs tab under Robolectric with native graphics against a stub
 * server. The tests create packs through the dialog form, add stickers as the editor's save does,
 * back up, share, favourite, delete, rename and choose a target pack. Each test instance starts
 * the server and installs providers while its fields initialise, and clears FileProvider's static
 * cache. After each test, every MainActivity it built is destroyed and the server is stopped.
 * Helpers open the tab, lay out the pack list to find a row and confirm dialogs; pack state is
 * read back through getStickerPackById, getCreatedPackById and the server's store.
 */
package com.zennevik.minovan

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.adapters.StickerHolder
import app.adapters.StickerPackViewHolder3
import app.callbacks2.PersonStore
import app.sticker.ui3.MyPacksFragment
import app.ui2.AlertDialogBuilder
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.activity.StickerSelectActivity
import com.zennevik.minovan.model.MixStickerPackModel
import com.zennevik.minovan.whatsappCode.getCreatedPackById
import com.zennevik.minovan.whatsappCode.getStickerPackById
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** C1 My packs list, C2 own pack screen, C3 target-pack choice, from MainActivity's "My packs" tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyPacksTest {
    /**
     * Started in a field initialiser, before the init block runs. JUnit makes a new instance for
     * each test, so each test gets its own server.
     */
    private val server = AppHarness.startServer().also { AppHarness.installProviders() }
    /**
     * Every MainActivity controller built by myPacks, kept so stop can take each one through
     * pause, stop and destroy.
     */
    private val mains = mutableListOf<ActivityController<MainActivity>>()

    init { // FileProvider keeps each authority's roots in a static cache, and every test has its own data folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** MainActivity keeps its fragments on its companion, so each test closes its main screens. */
    @After
    fun stop() {
        mains.forEach { it.pause().stop().destroy() }
        AppHarness.stopServer(server)
    }

    /**
     * Builds and sets up a new MainActivity, switches the bottom navigation to my_pack and lets
     * 500 ms pass. It returns the fragment from MainActivity's companion, not from this activity's
     * fragment manager.
     */
    private fun myPacks(): Pair<MainActivity, MyPacksFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).also { mains += it }.setup().get()
        main.binding.bottomNavigationView.selectedItemId = R.id.my_pack
        AppHarness.settle(500)
        return main to MainActivity.myPackFragment
    }

    private fun row(fragment: MyPacksFragment, identifier: String): StickerPackViewHolder3 {
        // With no window, measure and a manual layout at 720x4000 px make the list bind its rows.
        // The row is found by the pack's index in the adapter's packs. If the identifier is
        // absent, indexOfFirst gives -1, no holder is found and the cast fails.
        val list = fragment.binding.packsRecyclerView.apply { measure(0, 0); layout(0, 0, 720, 4000) }
        return list.findViewHolderForAdapterPosition(fragment.myPackAdapter.packs.indexOfFirst { it.identifier == identifier }) as StickerPackViewHolder3
    }

    /**
     * Walks the view tree depth first and collects each ProgressBar that is shown; an empty list
     * means no spinner is visible.
     */
    private fun shownSpinners(view: View): List<View> = if (view is ViewGroup) (0 until view.childCount).flatMap { shownSpinners(view.getChildAt(it)) }
        else listOfNotNull(view.takeIf { it is ProgressBar && it.isShown })

    /**
     * Presses the positive button of the newest dialog, which must be an AppCompat AlertDialog.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** Create, touched (with no packs, the one under "Nothing here yet") -> static pack -> the form (an empty name is refused); answers the pack screen it opens. */
    private fun createPack(main: MainActivity, name: String, publisher: String, public: Boolean = true): SavedStickerDetailActivity {
        // The control touched depends on whether the empty layout is shown, which covers both
        // states of the list.
        AppHarness.touch(with(MainActivity.myPackFragment.binding) { if (emptyLayout.isShown) actionButton else packsHeader })
        // The first dialog offers pack kinds; image_static picks the static kind and opens the
        // form dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.image_static).performClick()
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<EditText>(R.id.txtPublisher).setText(publisher)
        // This first submit comes before any name is typed, so the form must set the name error.
        form.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("Please enter a pack name", form.findViewById<EditText>(R.id.txtTitle).error)
        form.findViewById<EditText>(R.id.txtTitle).setText(name)
        // A checked switch means a public pack.
        form.findViewById<SwitchCompat>(R.id.invPrivateSwitch).isChecked = public
        form.findViewById<View>(R.id.btnSubmit).performClick()
        // The result of this wait is not asserted; AppHarness.next then returns the started pack
        // screen.
        AppHarness.settle { shadowOf(main).peekNextStartedActivity() != null }
        return AppHarness.next(main)
    }

    /**
     * Writes a 64x64 PNG of one solid colour to temp_files/custom.png, creating the folder if
     * needed.
     */
    private fun writeCustomPng(from: Activity, color: Int) {
        val png = File(from.filesDir, "temp_files/custom.png").apply { parentFile!!.mkdirs() }
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { Canvas(this).drawColor(color) }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The editor's save into a pack (ActivityCallback 5): temp_files/custom.png to the pack screen. */
    private fun addFromEditor(from: Activity, identifier: String, color: Int, replacing: String? = null): SavedStickerDetailActivity {
        writeCustomPng(from, color)
        Thread.sleep(1000) // sticker files are named by the second
        // stickerPosition is null for an add, or a position string such as "0" for a replace. The
        // wait ends once the latest dialog is gone or hidden.
        return AppHarness.launch<SavedStickerDetailActivity>(
            Intent(from, SavedStickerDetailActivity::class.java).putExtra("identifier", identifier)
                .putExtra("isSave", true).putExtra("isAnimated", false).putExtra("stickerPosition", replacing)
        ).also { AppHarness.settle { ShadowDialog.getLatestDialog()?.isShowing != true } }
    }

    @Test
    fun aNewUserCreatesFillsSyncsAndSharesAPack() {
        val (main, _) = myPacks()
        val screen = createPack(main, "Road Trip", "SAM RIVERS")
        val id = screen.identifier
        // After two adds, grid position 1 holds the second, green sticker.
        addFromEditor(main, id, 0xffff0000.toInt())
        val grid = addFromEditor(main, id, 0xff00ff00.toInt()).binding.stickerList.apply { measure(0, 0); layout(0, 0, 720, 2000) }
        val cell = (grid.findViewHolderForAdapterPosition(1) as StickerHolder).imageView
        assertTrue(AppHarness.settle { cell.hierarchy.hasImage() }) // the sticker from the editor shows its picture
        screen.binding.moreButton.performClick()
        // With two stickers, the more button refuses to share and the toast names the minimum of
        // three.
        assertEquals("To share, you need 3 or more stickers in the pack.", ShadowToast.getTextOfLatestToast())
        addFromEditor(main, id, 0xff0000ff.toInt())
        val names = getStickerPackById(id)!!.stickers.map { it.imageFileName }
        // Three distinct names show the one-second sleep kept file names apart; each name must
        // match custom_<digits>.webp and exist in the pack's folder.
        assertEquals(3, names.toSet().size)
        assertTrue(names.all { Regex("custom_\\d+\\.webp").matches(it) && File(main.filesDir, "$id/$it").isFile })

        // Signed in, the pack is backed up from its row: pack_share.php, then pack_detail.php's keys are kept.
        AppHarness.signIn()
        val (main2, fragment) = myPacks()
        // Tab 0 lists the user's own packs.
        fragment.binding.tabLayout.getTabAt(0)!!.select()
        // leftAnimatedBadge acts as the row's backup button here.
        row(fragment, id).leftAnimatedBadge.performClick()
        AppHarness.settle(5000) { ShadowToast.getTextOfLatestToast() == "Backed Up Successfully" }
        val created = getCreatedPackById(id)!!
        // The server-side pack is looked up by the created pack's community_id, and its privateKey
        // must equal the local one.
        val backup = server.store().packs[created.community_id.toInt()]!!
        assertEquals(backup.privateKey, created.privateKey)
        // The backup must show owner "1", the pack's name and all three images.
        assertEquals(listOf("1", "Road Trip", 3), listOf(backup.owner, backup.name, backup.images.size))
        // Backing up the same pack a second time is refused with a toast.
        row(fragment, id).leftAnimatedBadge.performClick()
        assertEquals("Sticker Pack already backed up.", ShadowToast.getTextOfLatestToast())

        // Shared to the community under the creator name typed in the dialog.
        row(fragment, id).cardView.performClick()
        AppHarness.next<SavedStickerDetailActivity>(main2).binding.moreButton.performClick()
        // The share dialog is the app's AlertDialogBuilder; its positive button stays disabled
        // until the input_text field has text.
        val ask = ShadowDialog.getLatestDialog() as AlertDialogBuilder
        val share = ask.dialogLayout.buttonsLayout.positiveButton
        assertFalse(share.isEnabled)
        ask.findViewById<EditText>(R.id.input_text).setText("Sam Rivers Jr")
        assertTrue(share.isEnabled)
        share.performClick()
        AppHarness.settle(5000) { ShadowToast.getTextOfLatestToast() == "Added to Community Successfully." }
        // single requires exactly one community pack named Road Trip. Its publisher must be the
        // name typed in the dialog, not the one given when the pack was created.
        val listed = server.store().packs.values.single { it.community && it.name == "Road Trip" }
        assertEquals(listOf("Sam Rivers Jr", 3), listOf(listed.publisher, listed.images.size))
    }

    @Test
    fun aStickerOfAPackMadeSignedOutIsReplacedOnceSignedIn() {
        val (main, _) = myPacks()
        val id = createPack(main, "Offline", "SAM RIVERS").identifier
        addFromEditor(main, id, 0xffff0000.toInt())
        // single requires the pack to hold exactly one sticker, both here and after the replace.
        val before = getStickerPackById(id)!!.stickers.single().imageFileName
        AppHarness.signIn()
        // replacing = "0" sends stickerPosition "0", so the first sticker is replaced instead of a
        // second one being added.
        addFromEditor(main, id, 0xff0000ff.toInt(), replacing = "0")
        assertNotEquals(before, getStickerPackById(id)!!.stickers.single().imageFileName)
    }

    @Test
    fun aSignedInStartListsTheUsersPacksAndFavouritesAndDeletesOnTheServer() {
        AppHarness.signIn()
        // A favourite is saved before the main screen is built; its image address points at the
        // stub server's port.
        PersonStore.getInstance().saveFavourites(listOf(MixStickerPackModel("1", "Happy Cats", "Mia", "cats01abcd", "", "http://127.0.0.1:${server.port()}/files/packs/p1_1.png", "0")))
        val (main, fragment) = myPacks()
        // The three parts whose visibility is compared after each tab switch, in this order.
        val parts = with(fragment.binding) { listOf(packsRecyclerView, emptyLayout, favouritesRecyclerView) }
        AppHarness.touch(fragment.binding.tabLayout.getTabAt(2)!!.view)
        assertEquals(1, fragment.binding.favouritesRecyclerView.adapter!!.itemCount)
        assertEquals(listOf(false, false, true), parts.map { it.isShown }) // Favourites shows only its grid
        AppHarness.touch(fragment.binding.tabLayout.getTabAt(0)!!.view)
        assertEquals(listOf(true, false, false), parts.map { it.isShown })
        // Once tab 0 is shown, no ProgressBar anywhere in the fragment may still be shown.
        assertEquals(emptyList<View>(), shownSpinners(fragment.requireView()))
        // The signed-in start must yield exactly one pack in PersonStore.
        val demo = PersonStore.getInstance().getAllPacks().single()
        val row = row(fragment, demo.identifier)
        // countText holds the pack name with a leading space, and rightNameText holds its
        // visibility.
        assertEquals(listOf(" Demo Private Pack", "Private"), listOf(row.countText.text.toString(), row.rightNameText.text.toString()))
        // The pack's image p7_1.png is saved in a folder named by the pack identifier.
        assertTrue(File(main.filesDir, "${demo.identifier}/p7_1.png").isFile)
        // leftAddText acts as the delete button here and asks for confirmation first.
        row.leftAddText.performClick()
        confirm()
        AppHarness.settle { PersonStore.getInstance().getAllPacks().isEmpty() }
        assertEquals("Pack deleted", ShadowToast.getTextOfLatestToast())
        // Pack 7 must also be gone from the server store.
        assertFalse(7 in server.store().packs)
    }

    @Test
    fun aPrivateServerPackKeepsItsStickersNameAndVisibilityInStep() {
        AppHarness.signIn()
        val (main, _) = myPacks()
        val id = createPack(main, "Secret", "Me", public = false).identifier
        // Kept as one reference and read again after later changes, without another lookup.
        val onServer = server.store().packs[getCreatedPackById(id)!!.community_id.toInt()]!!
        addFromEditor(main, id, 0xffff0000.toInt())
        addFromEditor(main, id, 0xff00ff00.toInt())
        // Local imageIds and server image ids must match, in the same order.
        assertEquals(getStickerPackById(id)!!.stickers.map { it.imageId }, onServer.images.map { it.id.toString() })

        val pack = AppHarness.launch<SavedStickerDetailActivity>(Intent(main, SavedStickerDetailActivity::class.java).putExtra("identifier", id))
        val grid = pack.binding.stickerList.apply { measure(0, 0); layout(0, 0, 720, 2000) }
        assertEquals(3, grid.adapter!!.itemCount) // two stickers and the add tile
        // Position 2 is the add tile, after the two stickers.
        val addTile = (grid.findViewHolderForAdapterPosition(2) as StickerHolder).imageView
        assertTrue(AppHarness.settle { addTile.drawable != null }) // Picasso decoded the add tile's image
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // In the sticker's options dialog, layOption2 leads to a confirmation that removes the
        // sticker.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layOption2).performClick()
        confirm()
        AppHarness.settle { getStickerPackById(id)!!.stickers.size == 1 }
        // Removing the sticker locally must also remove it from the server's copy, leaving one
        // image.
        assertEquals(1, onServer.images.size)

        // removeButton opens the pack form here.
        pack.binding.removeButton.performClick()
        val form = ShadowDialog.getLatestDialog()
        val visibility = form.findViewById<SwitchCompat>(R.id.invPrivateSwitch)
        assertEquals(listOf("Public", false), listOf(visibility.text, visibility.isChecked)) // the pack shows as private
        form.findViewById<EditText>(R.id.txtTitle).setText("Secret Two")
        form.findViewById<View>(R.id.btnSubmit).performClick()
        AppHarness.settle { onServer.name == "Secret Two" }
        assertEquals(listOf("Secret Two", "Secret Two"), listOf(getStickerPackById(id)!!.name, pack.binding.titleText.text))
        // isPublic is the Int 0 locally and the string "0" on the server.
        assertEquals(listOf(0, "0"), listOf(getCreatedPackById(id)!!.isPublic, onServer.isPublic))
    }

    /**
     * Opens the pack's screen from the select activity's only fragment, then waits until that pack
     * holds a sticker.
     */
    private fun pick(select: StickerSelectActivity, identifier: String) {
        row(select.supportFragmentManager.fragments.single() as MyPacksFragment, identifier).cardView.performClick()
        AppHarness.next<SavedStickerDetailActivity>(select)
        AppHarness.settle { getStickerPackById(identifier)!!.stickers.isNotEmpty() }
    }

    @Test
    fun theChosenPackGetsTheNewStickerAndAStickerFromAnotherPack() {
        val (main, _) = myPacks()
        val first = createPack(main, "First", "Me").identifier
        val second = createPack(main, "Second", "Me").identifier

        // The editor's save without a pack asks for one; back asks first, and "No" keeps the list.
        writeCustomPng(main, 0xffff0000.toInt())
        val select = AppHarness.launch<StickerSelectActivity>(Intent(main, StickerSelectActivity::class.java).putExtra("isAnimated", false))
        // Back asks for confirmation first; the negative answer keeps the screen open.
        select.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertFalse(select.isFinishing)
        pick(select, second)
        // Only the picked pack, second, received the sticker.
        assertEquals(listOf(0, 1), listOf(getStickerPackById(first)!!.stickers.size, getStickerPackById(second)!!.stickers.size))
        // Back confirmed with the positive answer now finishes the screen.
        select.onBackPressed()
        confirm()
        assertTrue(select.isFinishing)

        // A community pack's sticker sheet: "add to other pack" puts that sticker in the pack picked.
        val detail = AppHarness.launch<StickerPackDetailActivity>(Intent(main, StickerPackDetailActivity::class.java).putExtra("uniqueKey", "cats01abcd"))
        val sticker = File(main.filesDir, "stored_assets/Community/1/0.webp")
        AppHarness.settle(5000) { sticker.exists() }
        (detail.binding.stickerRecycler as RecyclerView).apply { measure(0, 0); layout(0, 0, 720, 2000) }
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // layOption3 in the sticker's options dialog opens the select activity, which
        // AppHarness.next returns.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layOption3).performClick()
        pick(AppHarness.next(detail), first)
        val added = getStickerPackById(first)!!.stickers.single().imageFileName
        // Decoding only the bounds reads the type and size without loading pixels; the added
        // sticker must be a 512x512 WebP.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(File(main.filesDir, "$first/$added").path, it) }
        assertEquals(listOf("image/webp", 512, 512), listOf(bounds.outMimeType, bounds.outWidth, bounds.outHeight))
        // second must still hold only its one earlier sticker.
        assertEquals(1, getStickerPackById(second)!!.stickers.size)
    }
}
