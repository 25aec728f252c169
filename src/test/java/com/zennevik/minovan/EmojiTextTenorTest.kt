/*
 * Drives the emoji list and emoji maker, the text-background list and TenorActivity under
 * Robolectric with native graphics, each launched with the extras an own pack's add-sticker sheet
 * sends. A stub server is started and providers are installed before each test, and the server is
 * stopped after it. Screens open through AppHarness. tap scrolls a list, waits for the holder to
 * be bound and then touches it, and frames advances the main looper so layouts and delayed posts
 * run. Results are checked by comparing centre pixels of saved or in-memory bitmaps with the seed
 * images under stubs/server/data/files, and by reading files written under filesDir/temp_files.
 */
package com.zennevik.minovan

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.sticker.ui2.GifHolder
import com.waynejo.androidndkgif.GifDecoder
import com.zennevik.minovan.editor.CreateEmojiActivity
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.editor.activity.EmojiActivity
import com.zennevik.minovan.editor.activity.TenorActivity
import com.zennevik.minovan.editor.activity.TextBackgroundActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.time.Duration

/** D6 emoji maker, D7 emoji list and text backgrounds, D8 Tenor GIFs; opened as an own pack's add-sticker sheet opens them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmojiTextTenorTest {
    /**
     * Holds the server started in start, so stop can hand the same instance back to
     * AppHarness.stopServer.
     */
    private var server: StubServer? = null
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric set up
     * for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = AppHarness.startServer()
        AppHarness.installProviders()
    }

    @After
    fun stop() = AppHarness.stopServer(server)

    /**
     * Every screen here gets pack identifier p1 and the isAnimated flag; animated defaults to
     * false, so only the animated checks pass true.
     */
    private fun sheetIntent(cls: Class<*>, animated: Boolean = false) =
        Intent(app, cls).putExtra("isAnimated", animated).putExtra("identifier", "p1")

    /** Lets the main looper's clock run on, so layout passes and delayed posts happen. */
    private fun frames(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Scrolls first because a RecyclerView binds holders only for positions it lays out. It then
     * waits up to 3000 ms, stepping the looper 50 ms on each try, until a holder exists for the
     * position, and touches the view picked from it, which is the whole item by default. If no
     * holder ever appears, the !! throws.
     */
    private fun tap(list: RecyclerView, position: Int, view: (RecyclerView.ViewHolder) -> View = { it.itemView }) {
        list.scrollToPosition(position)
        AppHarness.settle(3000) { frames(); list.findViewHolderForAdapterPosition(position) != null }
        AppHarness.touch(view(list.findViewHolderForAdapterPosition(position)!!))
    }

    /**
     * Decodes a seed image by a path relative to the working directory, so expected pixels come
     * from the same image files rather than hard-coded colours.
     */
    private fun seed(path: String): Bitmap = BitmapFactory.decodeFile("stubs/server/data/files/$path")
    /**
     * Only the single centre pixel is compared. For example, a 512x512 bitmap is sampled at (256,
     * 256).
     */
    private fun centre(b: Bitmap) = b.getPixel(b.width / 2, b.height / 2)

    @Test
    fun emojiScreenListsTheEmojiAndItsMakerComposesThePickedPartsIntoTheirLayers() {
        val emoji = AppHarness.launch<EmojiActivity>(sheetIntent(EmojiActivity::class.java))
        // The emoji list must reach six items before the maker is opened.
        assertTrue("the stand-in's emoji", AppHarness.settle { emoji.binding.recyclerView.adapter?.itemCount == 6 })
        emoji.binding.createEmoji.performClick()
        val maker = AppHarness.next<CreateEmojiActivity>(emoji)
        // Waits up to 8000 ms for six part categories and all three layer bitmaps of the default
        // face.
        assertTrue("parts and the default face load", AppHarness.settle(8000) {
            maker.binding.emojiRecycler.adapter?.itemCount == 6 && maker.backgroundBitmap != null &&
                maker.overlayBitmap != null && maker.eyeBitmap != null
        })
        assertTrue("the first preview's eye and mouth", AppHarness.settle(5000) { frames(); maker.binding.eyePreview.hierarchy.hasImage() && maker.binding.mouthPreview.hierarchy.hasImage() })
        // Each pair of taps picks a category in emojiRecycler and then an item in imageRecycler;
        // categories 0, 2 and 5 are used here.
        tap(maker.binding.emojiRecycler, 0)
        tap(maker.binding.imageRecycler, 2) // Face: shapes2
        tap(maker.binding.emojiRecycler, 2)
        tap(maker.binding.imageRecycler, 2) // Eyes: eye2
        tap(maker.binding.emojiRecycler, 5)
        tap(maker.binding.imageRecycler, 1) // Mouth 2: mouth14
        // Note where each layer is stored: the face goes to backgroundBitmap, the eyes to
        // overlayBitmap and the mouth to eyeBitmap. The wait's result is not checked; the three
        // assertEquals below report which layer differs.
        AppHarness.settle(5000) { maker.backgroundBitmap?.let { centre(it) == centre(seed("cat_detail/shapes/shapes2.png")) } == true &&
            maker.overlayBitmap?.let { centre(it) == centre(seed("cat_detail/eye/eye2.png")) } == true &&
            maker.eyeBitmap?.let { centre(it) == centre(seed("cat_detail/mouth/mouth14.png")) } == true }
        assertEquals(centre(seed("cat_detail/shapes/shapes2.png")), centre(maker.backgroundBitmap!!))
        assertEquals(centre(seed("cat_detail/eye/eye2.png")), centre(maker.overlayBitmap!!))
        assertEquals(centre(seed("cat_detail/mouth/mouth14.png")), centre(maker.eyeBitmap!!))
        // The preview shows the picked parts: the mouth, on top, at its centre.
        val preview = maker.binding.backgroundImage.parent as View
        // Renders the preview's parent into a fresh ARGB bitmap of its laid-out size, so the check
        // sees what is drawn on screen rather than the bitmaps in memory.
        fun shown() = Bitmap.createBitmap(preview.width, preview.height, Bitmap.Config.ARGB_8888).also { preview.draw(Canvas(it)) }
        AppHarness.settle { frames(); centre(shown()) == centre(seed("cat_detail/mouth/mouth14.png")) }
        assertEquals(centre(seed("cat_detail/mouth/mouth14.png")), centre(shown()))

        // textButton writes temp_files/custom.png and starts EditorActivity; both are checked
        // right after, without waiting.
        maker.binding.textButton.performClick()
        val png = BitmapFactory.decodeFile(File(app.filesDir, "temp_files/custom.png").path)
        // The saved image is 512x512 whatever size the preview has.
        assertEquals(512, png.width)
        assertEquals(512, png.height)
        assertEquals("the mouth lies on top", centre(seed("cat_detail/mouth/mouth14.png")), centre(png))
        assertEquals(EditorActivity::class.java.name, shadowOf(maker).nextStartedActivity.component!!.className)

        // Clearing the eyes drops the eye layer and keeps the mouth.
        tap(maker.binding.emojiRecycler, 2)
        // Position 0 in a part's list clears that part: overlayBitmap, which holds the eyes,
        // becomes null while the mouth in eyeBitmap stays.
        tap(maker.binding.imageRecycler, 0)
        assertNull(maker.overlayBitmap)
        assertTrue(maker.eyeBitmap != null)
        // No toast may have appeared at any point in the flow.
        assertNull(ShadowToast.getTextOfLatestToast())

        // Animated: the default eye and mouth GIFs give a 512 px custom.gif of their frames, the mouth on top.
        val animated = AppHarness.launch<EmojiActivity>(sheetIntent(EmojiActivity::class.java, animated = true))
        animated.binding.createEmoji.performClick()
        val gifMaker = AppHarness.next<CreateEmojiActivity>(animated)
        // Animated mode offers four part categories instead of six; this wait is not asserted.
        AppHarness.settle(5000) { gifMaker.backgroundBitmap != null && gifMaker.binding.emojiRecycler.adapter?.itemCount == 4 }
        // Saves, waits up to 8000 ms for a started activity, then opens the saved custom.gif and
        // the given source GIF with two decoders. It expects the saved one's c to be 2, and for
        // each index compares pixel (x, y) of b(i), with the source's b(i) scaled to 512x512
        // without filtering.
        fun saveHolds(part: String, x: Int, y: Int) {
            AppHarness.touch(gifMaker.binding.textButton)
            // nextStartedActivity removes the intent it returns, so each later save must start the
            // editor again to pass.
            assertTrue(AppHarness.settle(8000) { shadowOf(gifMaker).nextStartedActivity != null })
            val gif = GifDecoder().apply { c(File(app.filesDir, "temp_files/custom.gif").path) }
            val frames = GifDecoder().apply { c("stubs/server/data/files/cat_detail/$part") }
            assertEquals(2, gif.c)
            for (i in 0 until gif.c) assertEquals(Bitmap.createScaledBitmap(frames.b(i), 512, 512, false).getPixel(x, y), gif.b(i).getPixel(x, y))
        }
        // With the default parts, the centre pixel matches the default mouth GIF, which shows the
        // mouth is drawn on top.
        saveHolds("mouth/02.gif", 256, 256)
        // Later saves in the same maker hold the frames of the parts picked for them.
        tap(gifMaker.binding.emojiRecycler, 2)
        tap(gifMaker.binding.imageRecycler, 2) // Eyes: 03.gif
        tap(gifMaker.binding.emojiRecycler, 3)
        tap(gifMaker.binding.imageRecycler, 0) // no mouth
        saveHolds("eye/03.gif", 256, 256)
        // The mouth category is still selected from the previous pick, so position 2 picks mouth
        // 04.gif, which again covers the centre.
        tap(gifMaker.binding.imageRecycler, 2) // Mouth: 04.gif
        saveHolds("mouth/04.gif", 256, 256)
    }

    @Test
    fun aTextBackgroundOpensTheEditorWithItsText() {
        val screen = AppHarness.launch<TextBackgroundActivity>(sheetIntent(TextBackgroundActivity::class.java))
        val list = screen.findViewById<RecyclerView>(R.id.shapesRecyclerView)
        // Three text backgrounds are listed.
        assertTrue(AppHarness.settle { list?.adapter?.itemCount == 3 })
        tap(list, 0)
        // peekNextStartedActivity leaves the started intent queued, unlike nextStartedActivity.
        assertTrue(AppHarness.settle { shadowOf(screen).peekNextStartedActivity() != null })
        val editor = AppHarness.next<EditorActivity>(screen)
        assertTrue(File(app.filesDir, "temp_files/custom.png").isFile)
        // Waits up to 2000 ms for the editor's sticker view to hold a sticker; the first one must
        // be a StickerSubtype carrying LOL.
        AppHarness.settle(2000) { editor.binding.stickerView.stickerCount > 0 }
        assertEquals("LOL", (editor.binding.stickerView.stickers[0] as app.drawable.StickerSubtype).stickerText)

        // Animated: the background is written to custom.gif, which the animated editor reads.
        val animated = AppHarness.launch<TextBackgroundActivity>(sheetIntent(TextBackgroundActivity::class.java, animated = true))
        val gifList = animated.findViewById<RecyclerView>(R.id.shapesRecyclerView)
        assertTrue(AppHarness.settle { gifList?.adapter?.itemCount == 3 })
        tap(gifList, 1)
        assertTrue(AppHarness.settle { shadowOf(animated).peekNextStartedActivity() != null })
        // custom.gif matches the seed bg2.png byte for byte, so the second background is stored
        // unchanged.
        assertTrue(File("stubs/server/data/files/text/bg2.png").readBytes().contentEquals(File(app.filesDir, "temp_files/custom.gif").readBytes()))
    }

    @Test
    fun tenorPagesFeaturedGifsSearchesAndAPickedGifOpensTheEditor() {
        val tenor = AppHarness.launch<TenorActivity>(sheetIntent(TenorActivity::class.java, animated = true))
        // The first page fills result with 50 entries.
        assertTrue("the first page", AppHarness.settle { tenor.result.size == 50 })
        // More than two children means several category chips are laid out in the row.
        assertTrue("category chips side by side", AppHarness.settle { frames(); tenor.binding.categoryList.childCount > 2 })
        frames()
        // Scrolling far past the end reaches the bottom of the list, and 1100 ms of frames lets
        // any delayed load run before the wait for the next page.
        tenor.binding.recyclerView.scrollBy(0, 100000)
        frames(1100)
        // result's entries are nullable here, so nulls are dropped; 60 means a second page of ten
        // was appended to the first 50.
        assertTrue("the next page", AppHarness.settle(5000) { tenor.result.filterNotNull().size == 60 })

        // Sent twice, the query still lists each result once.
        tenor.binding.searchView.setQuery("happy", true)
        // The same query is submitted twice, and the extra 1000 ms wait lets any late second
        // response arrive before the list is checked for duplicates.
        tenor.binding.searchView.setQuery("happy", true)
        assertTrue(AppHarness.settle { tenor.result.isNotEmpty() })
        AppHarness.settle(1000)
        // Sorting makes the check independent of the order of results.
        assertEquals(listOf("Happy birthday", "Happy dance"), tenor.result.map { it!!.title }.sorted())

        // The touch goes to the GifHolder's imageView, not the item view.
        tap(tenor.binding.recyclerView, 0) { (it as GifHolder).imageView }
        assertTrue(AppHarness.settle(5000) { shadowOf(tenor).peekNextStartedActivity() != null })
        // original.gif and custom.gif must both be non-empty by the time the editor is started.
        assertTrue(File(app.filesDir, "temp_files/original.gif").length() > 0)
        assertTrue(File(app.filesDir, "temp_files/custom.gif").length() > 0)
        assertEquals(EditorActivity::class.java.name, shadowOf(tenor).nextStartedActivity.component!!.className)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
