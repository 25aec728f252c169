/*
 * Covers the AI prompt sticker and face sticker flows under Robolectric with native graphics,
 * against a StubServer and with the seed user signed in. Prompt tests type or pick a suggestion,
 * claim, let the rewarded ad's delay pass, then poll the status screen until an output URL
 * appears; face tests pick a generated photo, submit it and check the cut written to
 * temp_files/custom.png. Posted delays are run by idleFor on the main looper inside
 * AppHarness.settle, and server state is read back through store().jobs.
 */
package com.zennevik.minovan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bratatro.FacetStickerFragment
import app.explore.ExploreFragment
import app.network.ApiClient
import app.zaltavik.PromptFragment
import com.zennevik.minovan.activity.BrataTroStatusActivity
import com.zennevik.minovan.activity.FacePreviewActivity
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.activity.PromptAIActivity
import com.zennevik.minovan.activity.PromptAIStatusActivity
import com.zennevik.minovan.activity.StickerSelectActivity
import com.zennevik.minovan.editor.EditorActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.FileOutputStream
import java.time.Duration

/** E1 AI prompt stickers and E2 face stickers, from the screens the home banners open. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiStickerTest {
    /**
     * Nullable so stop can run when startServer throws; stopServer skips stop on null.
     */
    private var server: StubServer? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = AppHarness.startServer()
        AppHarness.installProviders()
        AppHarness.signIn()
    }

    @After
    fun stop() = AppHarness.stopServer(server)

    /** Lets the main looper's clock run on (layout passes, polls posted for later). */
    private fun frames(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * peek leaves the intent queued, so a later AppHarness.next or nextStartedActivity can still
     * take it; null until a screen has started.
     */
    private fun started(from: Activity) = shadowOf(from).peekNextStartedActivity()?.component?.className

    private fun prompt(): Pair<PromptAIActivity, PromptFragment> {
        val screen = AppHarness.launch<PromptAIActivity>(Intent(app, PromptAIActivity::class.java))
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<PromptFragment>().single()
        // Waits for the suggestion list to fill, so callers can tap its first entry.
        assertTrue("suggestions", AppHarness.settle { (fragment.binding.mainScrollView.adapter?.itemCount ?: 0) > 0 })
        return screen to fragment
    }

    private fun promptStatus(): PromptAIStatusActivity {
        val (screen, fragment) = prompt()
        fragment.binding.etPrompt.setText("a cat wearing a hat")
        fragment.binding.claimCoin.performClick()
        assertTrue(AppHarness.settle { fragment.prompt!!.isNotEmpty() })
        frames(2100) // the rewarded ad closes
        assertTrue(AppHarness.settle { started(screen) != null })
        // Sets up the screen the prompt screen started, which callers expect to be
        // PromptAIStatusActivity.
        return AppHarness.next(screen)
    }

    @Test
    fun aPromptIsPolledToItsStickerWhichGoesIntoAPack() {
        val (screen, fragment) = prompt()
        fragment.binding.claimCoin.performClick()
        assertTrue(ShadowToast.showedToast("Please describe the sticker first"))
        // An empty prompt is refused before any request: no job reaches the server.
        assertTrue(server!!.store().jobs.isEmpty())
        frames(2100) // the rewarded ad the code still shows closes

        val list = fragment.binding.mainScrollView
        // frames drives layout passes, so the first suggestion's holder exists before it is
        // clicked.
        AppHarness.settle { frames(); list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(fragment.binding.etPrompt.text.isNotEmpty())
        fragment.binding.claimCoin.performClick()
        assertTrue(AppHarness.settle { fragment.prompt!!.isNotEmpty() })
        frames(2100) // the rewarded ad closes
        assertTrue(AppHarness.settle { started(screen) == PromptAIStatusActivity::class.java.name })
        val status = AppHarness.next<PromptAIStatusActivity>(screen)
        // Each check advances the looper 10 s so the status screen's posted polls run; real time
        // is capped at 8 s.
        assertTrue("drawn", AppHarness.settle(8000) { frames(10_000); status.outputUrl?.isNotEmpty() == true })
        assertTrue(status.binding.actionView.isShown)

        status.findViewById<TextView>(R.id.promptAddToPack).performClick()
        // started only peeks, so nextStartedActivity below still finds the pack screen's intent.
        assertTrue(AppHarness.settle { started(status) != null })
        val toPack = shadowOf(status).nextStartedActivity
        assertEquals(StickerSelectActivity::class.java.name, toPack.component!!.className)
        assertTrue(File(toPack.getStringExtra("sticker_path")!!).length() > 0)
    }

    @Test
    fun cancelStopsThePromptOnTheServer() {
        val status = promptStatus()
        status.findViewById<TextView>(R.id.promptCancel).performClick()
        assertTrue(AppHarness.settle { status.isFinishing })
        // The server marks the job cancelled; single also proves exactly one job was made.
        assertTrue(server!!.store().jobs.values.single().cancelled)
        assertEquals("Request cancelled", ShadowToast.getTextOfLatestToast())
    }

    private fun photo(color: Int = Color.BLUE): Uri {
        // A 300 by 300 image of one colour; the file name includes the colour value so the blue
        // and red photos never overwrite each other.
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        val file = File(app.cacheDir, "me$color.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun assertFaceCut(file: File, color: Int = Color.BLUE) {
        // Decodes the cut the app wrote and checks it is 256 px wide, transparent at a corner and
        // the photo's colour at the centre.
        val cut = BitmapFactory.decodeFile(file.path)
        assertEquals(256, cut.width)
        assertEquals(Color.TRANSPARENT, cut.getPixel(0, 0))
        assertEquals(color, cut.getPixel(128, 128))
    }

    @Test
    fun aFacePictureFromTheHomeBannerIsPolledToItsStickerInTheEditor() {
        val main = AppHarness.launch<MainActivity>(Intent(app, MainActivity::class.java))
        lateinit var explore: ExploreFragment
        assertTrue("home banners", AppHarness.settle(8000) {
            frames()
            // The fragment is captured as soon as it exists; the wait ends when it holds four
            // banner items.
            main.supportFragmentManager.fragments.filterIsInstance<ExploreFragment>().firstOrNull()?.also { explore = it }?.items?.size == 4
        })
        val face = explore.items.indexOfFirst { it.action_value == "face_sticker" }
        val pager = explore.binding.b
        pager.setCurrentItem(face, false)
        val pages = pager.getChildAt(0) as RecyclerView
        AppHarness.settle { frames(); pages.findViewHolderForAdapterPosition(face) != null }
        pages.findViewHolderForAdapterPosition(face)!!.itemView.performClick()
        frames()
        // The face fragment is read from a static field on MainActivity after the banner click.
        val fragment = MainActivity.facetStickerFragment
        assertTrue(fragment.isVisible)

        // touch reaches cropLayout only if it is shown, sized and uncovered, as a finger would.
        AppHarness.touch(fragment.binding.cropLayout)
        val pick = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo()))
        assertTrue(fragment.originalBitmap != null)
        fragment.binding.submitButton.performClick()
        assertTrue("polled to its sticker", AppHarness.settle(10_000) {
            frames(3100)
            // All four must hold together: the cut file exists, a token was received, no submit is
            // pending and no ad is showing; each check advances the looper 3.1 s.
            File(app.filesDir, "temp_files/custom.png").isFile && fragment.token.isNotEmpty() && !fragment.pendingSubmit && !fragment.adShown
        })
        assertTrue(fragment.binding.submitButton.isEnabled)
        assertFalse("the upload's wait dialog closes", fragment.loadingDialog.isShowing)
        assertEquals(EditorActivity::class.java.name, started(main))
        assertFaceCut(File(app.filesDir, "temp_files/custom.png"))
        // No toast at all was shown, so no error was reported.
        assertNull(ShadowToast.getTextOfLatestToast())

        // A second picture is uploaded too: the editor at the reward edits it as picked, the one
        // after the fetch its own cut.
        shadowOf(main).clearNextStartedActivities()
        AppHarness.touch(fragment.binding.cropLayout)
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo(Color.RED)))
        AppHarness.touch(fragment.binding.submitButton)
        assertEquals(EditorActivity::class.java.name, started(main))
        // At this point custom.png is the picked red photo itself, as its red corner shows, not
        // yet a cut.
        assertEquals(Color.RED, BitmapFactory.decodeFile(File(app.filesDir, "temp_files/custom.png").path).getPixel(0, 0))
        assertTrue(AppHarness.settle(10_000) { frames(3100); !fragment.adShown })
        assertEquals(2, server!!.store().jobs.values.count { it.kind == "face" })
        // After the fetch the file is replaced by the red photo's cut.
        assertFaceCut(File(app.filesDir, "temp_files/custom.png"), Color.RED)
    }

    @Test
    fun theFaceStatusScreenRefreshesToTheStickerAndEditsItOnceDownloaded() {
        val image = File(photo().path!!)
        // Uploads a photo straight through the API client to make a face job; blockingFirst waits
        // for the reply whose id the status screen gets.
        val reply = ApiClient.api.addBrataTro(
            MultipartBody.Part.createFormData("input_image", image.name, image.asRequestBody("image/png".toMediaType())),
            "android".toRequestBody(), "70".toRequestBody(), "us".toRequestBody()
        ).blockingFirst()
        val status = AppHarness.launch<BrataTroStatusActivity>(
            Intent(app, BrataTroStatusActivity::class.java).putExtra("sticker_id", reply.id.toString())
        )
        // Stage 0 is awaited on open; each later stage follows one click, so each fetch is
        // expected to report the next stage.
        for (stage in listOf("0", "1", "2")) {
            if (stage != "0") status.binding.f.performClick()
            assertTrue(AppHarness.settle { status.stickerStatus == stage })
        }
        status.binding.d.performClick()
        // Sets up the screen the status screen opened, expected to be FacePreviewActivity.
        val preview = AppHarness.next<FacePreviewActivity>(status)
        assertTrue(AppHarness.settle { preview.outputUrl.isNotEmpty() })
        preview.findViewById<TextView>(R.id.facePreviewEdit).performClick()
        assertTrue(AppHarness.settle { started(preview) == EditorActivity::class.java.name })
        assertFaceCut(File(app.filesDir, "temp_files/custom.png"))
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
