/*
 * Walks the AI avatar maker under Robolectric with native graphics, against a StubServer: the home
 * pop-up, ten generated photos cropped into a new person, category and style choice, packages, and
 * a purchase polled to generated images. Helpers pass ActivityControllers along, so the photo
 * screen can be paused and resumed after the crop screen finishes. Tests then read PersonStore's
 * persons, the package cards, the generated lists and the content resolver's inserts into
 * MediaStore, and stop clears owned billing products between tests.
 */
package com.zennevik.minovan

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.PersonStore
import com.android.billingclient.api.BillingClient
import com.zennevik.minovan.activity.SplashActivity
import com.zennevik.minovan.avatar.AvatarCropActivity
import com.zennevik.minovan.avatar.AvatarDetailActivity
import com.zennevik.minovan.avatar.CategoryActivity
import com.zennevik.minovan.avatar.GeneratedAvatarActivity
import com.zennevik.minovan.avatar.MyAvatarActivity
import com.zennevik.minovan.avatar.PackageActivity
import com.zennevik.minovan.avatar.PromptActivity
import com.zennevik.minovan.avatar.SampleAvatarActivity
import com.zennevik.minovan.avatar.SelectImageActivity
import com.zennevik.minovan.avatar.StatusActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.time.Duration

/** E3: the AI avatar maker, from the home screen's pop-up to the package purchase and the generated avatars. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = AppHarness.startServer()
        AppHarness.installProviders()
    }

    @After
    fun stop() {
        AppHarness.stopServer(server)
        // No product counts as owned afterwards, so the premium purchase cannot carry into another
        // test.
        BillingClient.setOwnedForTest()
    }

    /** The screen [from] opened last (past the main shell's permission request), kept as a controller. */
    private fun <T : Activity> opened(from: Activity): ActivityController<T> {
        // Skips intents without a component, such as the permission request; throws
        // NoSuchElementException when none is left.
        val intent = generateSequence { shadowOf(from).nextStartedActivity }.first { it.component != null }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
    }

    private fun <T : Activity> tap(from: Activity, id: Int): T {
        from.findViewById<View>(id).performClick()
        return opened<T>(from).get()
    }

    private fun tapItem(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        // Running the looper for 100 ms lets layout place the scrolled-to holder; the !! below
        // fails if it was not laid out.
        AppHarness.settle(100)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** From the start: Skip, then the home screen's pop-up offers the avatar maker. */
    private fun avatarMaker(): SampleAvatarActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the looper clock 1.1 s so the splash's posted start of the next screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // btn_skip on the screen after the splash opens the main shell, set up here.
        val main: Activity = tap(AppHarness.next(splash), R.id.btn_skip)
        assertTrue(AppHarness.settle(6000) { ShadowDialog.getLatestDialog()?.isShowing == true })
        // actionButton in the latest dialog starts the avatar maker.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.actionButton).performClick()
        return opened<SampleAvatarActivity>(main).get()
    }

    /** The avatar maker from the intent the home screen builds (the pop-up shows once per run). */
    private fun avatarMakerAgain(): SampleAvatarActivity =
        AppHarness.launch(Intent(RuntimeEnvironment.getApplication(), SampleAvatarActivity::class.java))

    /** A new person from ten photos the test makes, each cropped; answers the photo screen. */
    private fun personWithCrops(maker: SampleAvatarActivity): ActivityController<SelectImageActivity> {
        // also clicks first on the maker before opened reads the intent it started.
        val select = opened<SelectImageActivity>(maker.also { it.binding.first.performClick() })
        // Ten photo URIs in one ClipData, as a multi-select picker answers; the first seeds it and
        // the loop adds nine.
        val photos = ClipData.newRawUri("", photo(0))
        for (i in 1 until 10) photos.addItem(ClipData.Item(photo(i)))
        // Tapping the first tile requests the picker.
        tapItem(select.get().findViewById(R.id.image_list), 0)
        val pick = shadowOf(select.get()).nextStartedActivityForResult
        // The same start is also in the plain started list; popping it here lets opened below find
        // the crop screen's intent first.
        shadowOf(select.get()).nextStartedActivity // the picker, answered here
        shadowOf(select.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().apply { clipData = photos })

        val crop: AvatarCropActivity = opened<AvatarCropActivity>(select.get()).get()
        var shown: Bitmap? = null
        // Each pass waits for a newly loaded photo, distinct by identity from the last one shown,
        // then confirms it; the tenth press is btnNext, which finishes the crop screen.
        for (i in 0 until 10) {
            assertTrue(AppHarness.settle { crop.originalBitmap != null && crop.originalBitmap !== shown })
            shown = crop.originalBitmap
            crop.findViewById<View>(if (i < 9) R.id.btnStart else R.id.btnNext).performClick()
        }
        assertTrue(crop.isFinishing)
        // Pausing and resuming the photo screen runs its return path after the crop screen
        // finishes.
        return select.pause().resume()
    }

    private fun photo(i: Int): Uri {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo$i.jpg")
        // 300 by 400, with the red channel 20 times i, so 0 to 180 over the ten photos and each
        // photo differs.
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(20 * i, 100, 200)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    /** Category, ten styles and the package screen for the person the photo screen shows. */
    private fun packages(select: SelectImageActivity): PackageActivity {
        val category: CategoryActivity = tap(select, R.id.confirm_button)
        // category fills from the server, so it is awaited before the btnAll tap.
        assertTrue(AppHarness.settle { category.category != null })
        val prompt: PromptActivity = tap(category, R.id.btnAll)
        // The new person is stored with the first category's id.
        assertEquals(category.category!!.categories[0].id, PersonStore.getInstance().getPersons().single().category_id)
        assertTrue(AppHarness.settle { prompt.promptList != null })
        // Ten styles are picked, one per list entry.
        for (i in 0 until 10) tapItem(prompt.findViewById(R.id.prompt_list), i)
        prompt.binding.first.performClick()
        val packages = opened<PackageActivity>(prompt).get()
        assertTrue(AppHarness.settle { packages.packageList != null })
        return packages
    }

    @Test
    fun aPersonMadeFromTheTestsPhotosHasTheirCropsOnDisk() {
        val select = personWithCrops(avatarMaker()).get()
        val person = PersonStore.getInstance().getPersons().single()
        assertEquals(10, person.cropImages.size)
        for (path in person.cropImages) {
            assertTrue(path, path.startsWith(File(select.filesDir, "${person.id}/crop").path) && path.endsWith(".jpg"))
            // inJustDecodeBounds reads only the size, which must be 512 by 512 for every crop.
            val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(path, it) }
            assertEquals(listOf(512, 512), listOf(size.outWidth, size.outHeight))
        }
        assertEquals(10, select.cropImages.size)
    }

    @Test
    fun theUnpaidAnswerRoutesBackToPhotoChoice() {
        val packages = packages(personWithCrops(avatarMakerAgain()).get())
        // Confirming with no owned product.
        packages.binding.first.performClick()
        // The full second passes, so a screen opened late would still be caught.
        AppHarness.settle(1000)
        val person = PersonStore.getInstance().getPersons().single()
        // Package 1 is recorded with an empty payment id, and no screen opens.
        assertEquals(listOf("1", ""), listOf(person.package_id, person.payment_id))
        assertEquals(null, shadowOf(packages).nextStartedActivity)

        val mine: MyAvatarActivity = AppHarness.launch(Intent(packages, MyAvatarActivity::class.java))
        // The person's entry in the avatar list leads back to photo choice for that person's id.
        tapItem(mine.findViewById(R.id.my_avatar_list), 0)
        val again = shadowOf(mine).nextStartedActivity
        assertEquals(listOf(SelectImageActivity::class.java.name, person.id), listOf(again.component!!.className, again.getStringExtra("id")))
    }

    @Test
    fun anOwnedPremiumPackageIsPolledToItsImagesPerStyleWhichAreSaved() {
        val packages = packages(personWithCrops(avatarMakerAgain()).get())
        val cards = packages.findViewById<RecyclerView>(R.id.package_list)
        // childCount counts laid-out cards: three packages.
        assertTrue(AppHarness.settle { cards.childCount == 3 })
        val card = { i: Int -> cards.findViewHolderForAdapterPosition(i)!!.itemView }
        val pictures = (0 until 3).map { card(it).findViewById<TextView>(R.id.package_pictures).text.toString() }
        assertEquals(listOf("20 pictures", "40 pictures", "80 pictures"), pictures)
        cards.scrollToPosition(2)
        AppHarness.settle(100)
        // The third card is scrolled into view and touched through the window, so it must be
        // reachable.
        AppHarness.touch(card(2))
        // Marked owned only after the card is chosen, just before confirming.
        BillingClient.setOwnedForTest("premium_sticker_maker")
        packages.binding.first.performClick()
        assertTrue(AppHarness.settle(5000) { shadowOf(packages).peekNextStartedActivity() != null })
        val status = opened<StatusActivity>(packages).get()
        // The payment id is token- followed by the owned product id.
        assertEquals("token-premium_sticker_maker", PersonStore.getInstance().getPersons().single().payment_id)

        var generated: GeneratedAvatarActivity? = null
        // Up to six polls: each advances the looper 10 s for the status screen's posted checks,
        // then waits up to 1 s real time for a started screen.
        for (poll in 0 until 6) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            if (AppHarness.settle(1000) { shadowOf(status).peekNextStartedActivity() != null }) {
                generated = opened<GeneratedAvatarActivity>(status).get()
                break
            }
        }
        val list = generated!!.findViewById<RecyclerView>(R.id.avatar_list)
        assertTrue(AppHarness.settle(5000) { list.adapter?.itemCount == 10 })
        // Ten styles with eight images each.
        assertEquals(List(10) { 8 }, generated.avatar.personAvatar.map { it.images.size })

        val images = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.group_list)
        assertTrue(AppHarness.settle { images.childCount > 0 })
        // A tap on the first image opens AvatarDetailActivity.
        images.getChildAt(0).performClick()
        val detail = shadowOf(generated).nextStartedActivity
        assertEquals(AvatarDetailActivity::class.java.name, detail.component!!.className)

        generated.findViewById<View>(R.id.action_view).performClick()
        val resolver = shadowOf(generated.contentResolver)
        // action_view saves the images; the wait ends at ten or more inserts into MediaStore's
        // external images URI, within 10 s.
        assertTrue(AppHarness.settle(10000) { resolver.insertStatements.count { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI } >= 10 })
    }
}
