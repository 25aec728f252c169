/*
 * Makes stickers through the app's screens, from MainActivity's Create FAB to a file in a pack,
 * and checks the results pixel by pixel. NATIVE graphics mode gives Robolectric real bitmap
 * drawing and decoding, which the colour, alpha and size checks rely on. createTab opens the
 * options fragment, pick answers a picker with a local file, and nextScreen launches whatever
 * screen the previous one started. saveInto drives the save from the editor through
 * StickerSelectActivity into a pack that newPack registered. In-between images are read from the
 * temp_files folder under filesDir, where the screens leave files such as original.png, custom.png
 * and custom.gif.
 */
package com.zennevik.minovan

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.provider.MediaStore
import app.editor2.ShapeCropFragment
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.editor2.EmojiListFragment
import app.home.StickerOptionsFragment
import app.sticker.ui3.MyPacksFragment
import app.adapters.StickerPackViewHolder3
import app.sticker.ui2.TemplateCategoryHolder
import app.sticker.ui2.GifHolder
import apphome.AppHomeFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.waynejo.androidndkgif.GifDecoder
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.activity.StickerSelectActivity
import com.zennevik.minovan.editor.CropActivity
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.editor.SelectFrameActivity
import com.zennevik.minovan.editor.SelectionActivity
import com.zennevik.minovan.editor.TemplateActivity
import com.zennevik.minovan.editor.VideoTrimmerActivity
import com.zennevik.minovan.editor.activity.TenorActivity
import com.zennevik.minovan.model.CreatedPackModel
import com.zennevik.minovan.whatsappCode.StickerPack
import com.zennevik.minovan.whatsappCode.addStickerPack
import com.zennevik.minovan.whatsappCode.getStickerPackById
import app.callbacks2.PersonStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.math.abs

/** D1-D5: making a sticker, from the main shell's Create FAB to a pack. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CreateStickerTest {
    private var server: StubServer? = null
    /**
     * Getters, so each read uses the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val temp get() = File(app.filesDir, "temp_files")

    @Before
    fun start() {
        server = AppHarness.startServer()
        AppHarness.installProviders()
    }

    @After
    fun stop() = AppHarness.stopServer(server)

    /** The main shell, its Create tab opened with the FAB and the options sheet closed again. */
    private fun createTab(): Pair<MainActivity, StickerOptionsFragment> {
        // MainActivity keeps its tabs in its companion: free them from a shell an earlier test left open
        MainActivity.run { listOf(homeFragment, createFragment, myPackFragment) }.filter { it.isAdded }
            .forEach { it.parentFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        // Launched directly, skipping the splash and login screens.
        val main = AppHarness.launch<MainActivity>(Intent(app, MainActivity::class.java))
        main.binding.fab.performClick()
        // After a short settle, the bottom sheet's option_row_one switches the shell to the Create
        // tab.
        AppHarness.settle(100)
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.option_row_one)!!.performClick()
        val host = main.supportFragmentManager.findFragmentByTag("Create") as AppHomeFragment
        // The options screen is the NavHost's primary navigation fragment inside the
        // AppHomeFragment tagged "Create"; either cast throws if the layout differs.
        return main to options(host.childFragmentManager.findFragmentById(R.id.create_nav_host) as NavHostFragment)
    }

    /**
     * Also used for the NavHost inside SelectionActivity.
     */
    private fun options(nav: NavHostFragment) = nav.childFragmentManager.primaryNavigationFragment as StickerOptionsFragment

    /** The app's screen [from] started last (system requests such as permissions left out). */
    private fun started(from: Activity): Intent? =
        generateSequence { shadowOf(from).nextStartedActivity }.filter { it.component != null }.lastOrNull()

    /** The screen [from] opens next, once work on other threads has started it. */
    private fun <T : Activity> nextScreen(from: Activity, millis: Long = 10000): T {
        var next: Intent? = null
        // started drains every recorded start and keeps the last explicit one; implicit intents
        // such as permission requests have no component and are dropped. The condition stores what
        // it finds because a second call would see an empty queue.
        AppHarness.settle(millis) { started(from)?.also { next = it } != null }
        // Fails with the sending screen's name when nothing was started within millis.
        return AppHarness.launch(next ?: error("${from.javaClass.simpleName} opened no screen"))
    }

    /** Answers the picker [from] opened last with [file]. */
    private fun pick(from: Activity, file: File) {
        // Requests with a negative code and permission requests are skipped, so the answer goes to
        // the picker.
        val asked = generateSequence { shadowOf(from).nextStartedActivityForResult }
            .first { it.requestCode >= 0 && it.intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS }
        shadowOf(from).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** A 400x300 picture: a red square on plain white. */
    private fun picture(): File = File(app.cacheDir, "photo.png").also { f ->
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        // The red square spans (150,100) to (250,200), so the picture's centre (200,150) is red
        // and every corner is white.
        Canvas(bitmap).apply { drawColor(Color.WHITE); drawRect(150f, 100f, 250f, 200f, android.graphics.Paint().apply { color = Color.RED }) }
        // PNG is lossless, so the colours read back unchanged; the quality of 100 has no effect
        // for PNG.
        FileOutputStream(f).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : RecyclerView.ViewHolder> holder(list: RecyclerView, position: Int): T {
        // After the scroll, a measure and layout at 4000 x 4000 px binds the holder at position
        // even in a list that has not been laid out yet.
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 4000, 4000)
        // Unchecked cast: a wrong T shows up as a ClassCastException where the caller uses the
        // result.
        return list.findViewHolderForAdapterPosition(position) as T
    }

    /** The row's view that takes taps (the row itself or the first child with a click listener). */
    private fun item(list: RecyclerView, position: Int): View {
        // Depth-first: the row itself if it has a click listener, else the first descendant in
        // child order that has one.
        fun tappable(v: View): View? = if (v.hasOnClickListeners()) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tappable(g.getChildAt(it)) } }
        val row = holder<RecyclerView.ViewHolder>(list, position).itemView
        return tappable(row) ?: row
    }

    private fun newPack(animated: Boolean): String {
        // The id is "pack-false" or "pack-true", so a test makes at most one pack of each kind.
        val id = "pack-" + animated
        // The pack starts with an empty sticker list, which saveInto then waits to see filled.
        addStickerPack(StickerPack(id, "Mine", "Me", "", "", "", "", "", "1", animated).also { it.stickers = ArrayList() })
        // The list is grown in place and assigned back, so the createdPacks setter runs with the
        // new entry.
        PersonStore.instance.createdPacks = PersonStore.instance.createdPacks.also { it.add(CreatedPackModel(id, "", "", "", 0, "", true, animated)) }
        return id
    }

    /** From the editor's save: choose [pack] as the target and let its screen store the sticker. */
    private fun saveInto(editor: EditorActivity, pack: String): File {
        editor.binding.saveButton.performClick()
        // The save starts StickerSelectActivity; its one MyPacksFragment lists the packs, and row
        // 0 is expected to be the new one.
        val select = nextScreen<StickerSelectActivity>(editor)
        AppHarness.settle(500)
        val packs = select.supportFragmentManager.fragments.filterIsInstance<MyPacksFragment>().single()
        // Waits for row 0 to be bound before touching it.
        AppHarness.settle { packs.binding.packsRecyclerView.findViewHolderForAdapterPosition(0) != null }
        AppHarness.touch((packs.binding.packsRecyclerView.findViewHolderForAdapterPosition(0) as StickerPackViewHolder3).cardView)   // the row's centre
        // Choosing the pack opens SavedStickerDetailActivity; storing the sticker is given up to
        // 60000 ms.
        nextScreen<SavedStickerDetailActivity>(select)
        assertTrue(AppHarness.settle(60000) { getStickerPackById(pack)!!.stickers.isNotEmpty() })
        // The sticker file lies in a folder named after the pack under filesDir, e.g.
        // filesDir/pack-false/ followed by the sticker's imageFileName.
        return File(app.filesDir, "$pack/" + getStickerPackById(pack)!!.stickers.first().imageFileName)
    }

    @Test
    fun eachCreateCardOpensItsScreen() {
        val (main, options) = createTab()
        fun opens(view: View): Intent {
            // Scrolls the card into view first, since a touch needs it on screen.
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)   // scrolled to, as a user would
            AppHarness.touch(view)
            AppHarness.settle(50)
            // The !! fails the test when a card started no explicit screen.
            return started(main)!!
        }
        // shortClassName can carry a package part, e.g. ".editor.activity.TenorActivity", so only
        // the part after the last dot is compared.
        assertEquals("TenorActivity", opens(options.binding.primaryCard).component!!.shortClassName.substringAfterLast('.'))
        assertEquals("TextBackgroundActivity", opens(options.binding.cardFive).component!!.shortClassName.substringAfterLast('.'))
        assertEquals("PromptAIActivity", opens(options.binding.cardSix).component!!.shortClassName.substringAfterLast('.'))
        val animatedText = opens(options.binding.cardSeven)
        // The animated text card opens the same screen as the plain text card, told apart by
        // isAnimated set to true.
        assertEquals("TextBackgroundActivity" to true, animatedText.component!!.shortClassName.substringAfterLast('.') to animatedText.getBooleanExtra("isAnimated", false))
        assertEquals("EmojiActivity", opens(options.requireView().findViewById(R.id.menu_emoji)).component!!.shortClassName.substringAfterLast('.'))
        // the animated card opens the sources again for an animated sticker, on three tabs
        val toSelection = opens(options.binding.animatedCard)
        val selection = AppHarness.launch<SelectionActivity>(toSelection)
        assertTrue(selection.isAnimated)
        // The third tab, at index 2, must bring in an EmojiListFragment.
        selection.binding.tabs.getTabAt(2)!!.select()
        AppHarness.settle(200)
        assertTrue(selection.supportFragmentManager.fragments.any { it is EmojiListFragment })
        // the camera's shot goes on to the templates
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } }
        // Registered so ACTION_IMAGE_CAPTURE resolves to an activity that can be started.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        options.binding.cardZero.performClick()
        // The camera result carries no data, so the photo must already be at options.tempFile when
        // the result arrives.
        picture().copyTo(options.tempFile!!, true)
        val shot = generateSequence { shadowOf(main).nextStartedActivityForResult }.first { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }
        // An empty OK result, as a camera that wrote to the given file returns.
        shadowOf(main).receiveResult(shot.intent, Activity.RESULT_OK, Intent())
        assertEquals("TemplateActivity", started(main)!!.component!!.shortClassName.substringAfterLast('.'))
        // The shot is kept as both original.png and custom.png in temp_files.
        assertTrue(File(temp, "original.png").isFile && File(temp, "custom.png").isFile)
        // the FAB's sheet: the AI row opens the prompt screen
        main.binding.fab.performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.content_frame)!!.performClick()
        // The sheet's content_frame row opens the prompt screen.
        assertEquals("PromptAIActivity", started(main)!!.component!!.shortClassName.substringAfterLast('.'))
    }

    @Test
    fun aPictureWithATextStickerLandsInTheChosenPackAs512x512() {
        val pack = newPack(animated = false)
        val (main, options) = createTab()
        // cardOne opens a picker, which pick answers with the red-square picture.
        options.binding.cardOne.performClick()
        pick(main, picture())
        val crop = nextScreen<CropActivity>(main)
        // resetLabel leads on to TemplateActivity here.
        crop.binding.resetLabel.performClick()
        val template = nextScreen<TemplateActivity>(crop)
        // Waits for the fetched templates before choosing the empty one.
        AppHarness.settle(5000) { template.template != null }
        template.binding.emptyText.performClick()
        val editor = nextScreen<EditorActivity>(template)
        AppHarness.settle(200)
        editor.binding.titleText.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        com.facebook.imagepipeline.nativecode.c_2.b!!.setText("HI")
        // Font row 0, then colour, outline and shadow rows; the comments give the colour each row
        // is expected to apply.
        item(sheet.findViewById(R.id.font_list)!!, 0).performClick()
        sheet.findViewById<View>(R.id.color_tab)!!.performClick()
        item(sheet.findViewById(R.id.color_list)!!, 15).performClick()         // #4CAF50
        sheet.findViewById<View>(R.id.outline_tab)!!.performClick()
        item(sheet.findViewById(R.id.outline_list)!!, 2).performClick()       // black
        sheet.findViewById<View>(R.id.shadow_tab)!!.performClick()
        item(sheet.findViewById(R.id.shadow_list)!!, 12).performClick()      // #3F51B5
        // overflow_button closes the sheet with the text applied.
        sheet.findViewById<View>(R.id.overflow_button)!!.performClick()
        AppHarness.settle(200)
        val sticker = BitmapFactory.decodeFile(saveInto(editor, pack).path)
        // Whatever the 400 x 300 source, the stored sticker is 512 x 512.
        assertEquals(512 to 512, sticker.width to sticker.height)
        val pixels = IntArray(512 * 512).also { sticker.getPixels(it, 0, 512, 0, 0, 512, 512) }
        // Near means each of red, green and blue lies within 23 of the target, with alpha ignored.
        fun near(a: Int, b: Int) = listOf(Color::red, Color::green, Color::blue).all { abs(it(a) - it(b)) < 24 }
        for (colour in listOf(Color.RED, Color.WHITE, 0xFF4CAF50.toInt(), Color.BLACK))
            // Over 20 pixels each of the picture's red and white, the text's green fill and its
            // black outline.
            assertTrue("no %08x".format(colour), pixels.count { near(it, colour) } > 20)
        // the blurred shadow is faint (alpha ~0.4 at most on these thin glyphs); without it no pixel is bluer than green
        assertTrue("no shadow", pixels.count { Color.blue(it) > Color.green(it) + 20 } > 20)
    }

    @Test
    fun theCutOutMakesAPlainBackgroundTransparent() {
        val (main, options) = createTab()
        options.binding.cardOne.performClick()
        pick(main, picture())
        val crop = nextScreen<CropActivity>(main)
        // segmentButton runs the cut-out; settle is given up to 5000 ms for the corner at (2,2) to
        // turn transparent.
        crop.binding.segmentButton.performClick()
        AppHarness.settle(5000) { crop.bitmap?.let { Color.alpha(it.getPixel(2, 2)) == 0 } == true }
        val cut = crop.bitmap!!
        // The white corner is now transparent, while the red centre stays opaque red.
        assertEquals(0, Color.alpha(cut.getPixel(2, 2)))
        assertEquals(Color.RED, cut.getPixel(cut.width / 2, cut.height / 2))
        // a shape crop keeps what lies inside the chosen shape
        crop.binding.cancelButton.performClick()
        AppHarness.settle(300)
        val shapes = crop.supportFragmentManager.fragments.filterIsInstance<ShapeCropFragment>().single()
        // Shape row 6 is picked.
        item(shapes.shapesRecyclerView, 6).performClick()
        val view = shapes.cropView
        // The crop view drawn into a bitmap of its own size shows what the user sees while placing
        // the shape.
        val placing = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        assertEquals("the outline shows the picture inside", Color.RED, placing.getPixel(view.width / 2, view.height / 2))
        shapes.doneButton.performClick()
        AppHarness.settle(2000)
        // Done writes the shaped image to custom.png in temp_files.
        val shaped = BitmapFactory.decodeFile(File(temp, "custom.png").path)
        // Near the corner, outside the shape, is transparent; at the centre, inside it, fully
        // opaque.
        assertEquals(0, Color.alpha(shaped.getPixel(1, 1)))
        assertEquals(255, Color.alpha(shaped.getPixel(shaped.width / 2, shaped.height / 2)))
    }

    @Test
    fun aThreeFrameGifGivesThreeFramesAndTheChosenOneIsSaved() {
        val (main, options) = createTab()
        // primaryCard opens TenorActivity, whose result list comes from the server.
        options.binding.primaryCard.performClick()
        val tenor = nextScreen<TenorActivity>(main)
        AppHarness.settle(5000) { tenor.result.size > 1 }
        // The index of the entry with id "g1"; the holder at that position takes the tap.
        val at = tenor.result.indexOfFirst { it!!.id == "g1" }
        holder<GifHolder>(tenor.binding.recyclerView, at).imageView.performClick()
        val frames = nextScreen<SelectFrameActivity>(tenor)
        // The frame counter starts at "1/3" for a three-frame GIF.
        assertEquals("1/3", frames.binding.counter.text.toString())
        frames.binding.seekBar.progress = 3
        frames.binding.nextButton.performClick()
        // Next leads to TemplateActivity, and the chosen frame is kept as custom.png.
        nextScreen<TemplateActivity>(frames)
        val saved = BitmapFactory.decodeFile(File(temp, "custom.png").path)
        // The saved frame must be strongly blue and barely red at (48,48).
        assertTrue(Color.blue(saved.getPixel(48, 48)) > 200 && Color.red(saved.getPixel(48, 48)) < 50)
    }

    @Test
    fun aVideoIsTrimmedToTheChosenRange() {
        val video = File(app.cacheDir, "clip.mp4")
        // Needs an ffmpeg binary on the path: it writes a 4 s, 160 x 120, 10 fps test pattern of
        // 40 frames and must exit with 0.
        val made = ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=4:size=160x120:rate=10", video.path).start().waitFor()
        assertEquals(0, made)
        val (main, options) = createTab()
        // The animated card's start is launched as SelectionActivity.
        val selection = AppHarness.launch<SelectionActivity>(options.binding.animatedCard.let { it.performClick(); started(main)!! })
        AppHarness.settle(200)
        // SelectionActivity hosts its own options fragment in a NavHost, reached the same way as
        // the Create tab's.
        val animated = options(selection.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single())
        animated.requireView().findViewById<View>(R.id.menu_gallery).performClick()
        pick(selection, video)
        val trimmer = nextScreen<VideoTrimmerActivity>(selection)
        // Robolectric plays no media, so the shadow video view is given a 4000 ms duration and its
        // prepared listener is called by hand.
        shadowOf(trimmer.binding.videoView).run { setDuration(4000); onPreparedListener.onPrepared(MediaPlayer()) }
        trimmer.binding.rangeSeekBar.run { c(25f, 0); c(75f, 1); a(this) }
        trimmer.binding.doneButton.performClick()
        // Up to 60000 ms for the trimmed clip to become custom.gif and the editor to be started.
        val editor = nextScreen<EditorActivity>(trimmer, 60000)
        val gif = GifDecoder()
        assertTrue(gif.c(File(temp, "custom.gif").path))
        assertEquals(20, gif.c)
        // The frame is 512 px wide.
        assertEquals(512, gif.b(0).width)
        // 160x120 fills 512x384: the bands above and below stay transparent, in the GIF and in the sticker
        assertEquals(0, Color.alpha(gif.b(0).getPixel(256, 8)))
        // The same point in the stored animated sticker must stay transparent too.
        assertEquals(0, Color.alpha(BitmapFactory.decodeFile(saveInto(editor, newPack(animated = true)).path).getPixel(256, 8)))
    }

    @Test
    fun anAnimatedStickerFromAGifLandsInAnAnimatedPack() {
        val pack = newPack(animated = true)
        val (main, options) = createTab()
        options.binding.animatedCard.performClick()
        val selection = nextScreen<SelectionActivity>(main)
        AppHarness.settle(200)
        val animated = options(selection.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single())
        // menu_gif opens TenorActivity for an animated sticker.
        animated.requireView().findViewById<View>(R.id.menu_gif).performClick()
        val tenor = nextScreen<TenorActivity>(selection)
        AppHarness.settle(5000) { tenor.result.size > 1 }
        holder<GifHolder>(tenor.binding.recyclerView, tenor.result.indexOfFirst { it!!.id == "g1" }).imageView.performClick()
        val editor = nextScreen<EditorActivity>(tenor)
        // The editor must know the sticker is animated before it is saved into the animated pack.
        assertTrue(editor.isAnimated)
        val sticker = saveInto(editor, pack)
        val header = sticker.readBytes()
        // A WebP file starts with "RIFF" at byte 0 and "WEBP" at byte 8.
        assertEquals("RIFF" to "WEBP", String(header, 0, 4) to String(header, 8, 4))
        // ISO-8859-1 maps each byte to one char, so the search can find the ANMF chunk tag that
        // animated WebP frames use.
        assertTrue("animated", String(header, Charsets.ISO_8859_1).contains("ANMF"))
        // In the VP8X header, canvas width and height minus one are stored as 24-bit little-endian
        // numbers at bytes 24 and 27; bytes FF 01 00 give 0x1FF = 511, plus 1 is 512.
        fun side(at: Int) = 1 + (0..2).sumOf { (header[at + it].toInt() and 255) shl (8 * it) }   // VP8X canvas size
        assertEquals(512 to 512, side(24) to side(27))
    }

    @Test
    fun aTemplateTapOpensTheEditorWithThatTemplate() {
        val (main, options) = createTab()
        options.binding.cardOne.performClick()
        pick(main, picture())
        val crop = nextScreen<CropActivity>(main)
        crop.binding.resetLabel.performClick()
        val template = nextScreen<TemplateActivity>(crop)
        // The templates must be fetched before their rows can be read.
        AppHarness.settle(5000) { template.template != null }
        val rows = template.binding.templateList
        // Row 0's inner list, cell 0.
        val cell = holder<TemplateCategoryHolder>(rows, 0).recyclerView.let { holder<RecyclerView.ViewHolder>(it, 0).itemView }
        // The preview is in once the cell's template_image holds a BitmapDrawable.
        assertTrue("a row's preview", AppHarness.settle(5000) { cell.findViewById<ImageView>(R.id.template_image).drawable is BitmapDrawable })
        val fetched = template.template!!.category_template[0].templates[1]
        // Cell 1 of row 1 must start the editor with the front and back image URLs of the fetched
        // template.
        item(holder<TemplateCategoryHolder>(rows, 1).recyclerView, 1).performClick()
        val chosen = started(template)!!
        assertEquals(fetched.front_image to fetched.back_image, chosen.getStringExtra("imageFrontUrl") to chosen.getStringExtra("imageBackUrl"))
        // Cell 2 of row 0 opens a text template instead, marked by isTemplateText and the position
        // "2".
        item(holder<TemplateCategoryHolder>(rows, 0).recyclerView, 2).performClick()
        val text = started(template)!!
        assertEquals(true to "2", text.getBooleanExtra("isTemplateText", false) to text.getStringExtra("templateImagePosition"))
        // This start is launched only to show the text template opens.
        AppHarness.launch<EditorActivity>(text)
        // the picture sits in the frame's opening at the template's 512 px coordinates, under the frame
        val editor = AppHarness.launch<EditorActivity>(chosen)
        assertTrue(AppHarness.settle(10000) { editor.binding.rotationImage.image != null })
        val card = editor.binding.stickerContainer
        // A higher child index draws later, so the frame overlay sits above the picture.
        assertTrue(card.indexOfChild(editor.binding.overlayImage) > card.indexOfChild(editor.binding.rotationImage))
        val shown = Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888).also { card.draw(Canvas(it)) }
        // Maps the template's 512 px coordinates to the card's pixels, e.g. on a 1024 px card x =
        // 256 reads column 512.
        fun at(x: Int, y: Int) = shown.getPixel(x * shown.width / 512, y * shown.height / 512)
        val x = fetched.image_x.toInt()
        // The middle of the picture's box must be red from the square.
        assertEquals(Color.RED, at(x + fetched.image_width.toInt() / 2, fetched.image_y.toInt() + fetched.image_height.toInt() / 2))
        // 8 px right of the box's left edge, at y = 256, must be white.
        assertEquals(Color.WHITE, at(x + 8, 256))
        // At x = 30 an opaque, bluish frame pixel must show.
        assertTrue("no frame", at(30, 256).let { Color.alpha(it) == 255 && Color.blue(it) > 150 && Color.red(it) < 150 })
        // a width change after the "none" stroke row throws nothing
        val thrown = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught errors on any thread are collected here instead of ending the run; the old
        // handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown.add(e) }
        try {
            AppHarness.touch(editor.binding.fontPanel)
            AppHarness.touch(editor.binding.fontRecycler.findViewHolderForAdapterPosition(0)!!.itemView)
            // A stroke width change made after choosing font row 0.
            editor.binding.strokeSeekBar.progress = 6
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))   // the seek bar's 300 ms wait
            AppHarness.settle(2000)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(listOf<Throwable>(), thrown)
    }
}
