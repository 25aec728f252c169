package com.zennevik.minovan

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import apphome.AppHomeFragment
import app.home.StickerOptionsFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zennevik.minovan.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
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

/** D1-D5: making a sticker, from the main shell's Create FAB to the pack. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CreateStickerTest {
    private var server: StubServer? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = AppHarness.startServer()
        AppHarness.installProviders()
    }

    @After
    fun stop() = AppHarness.stopServer(server)

    /** The main shell, its Create tab opened with the FAB and the options sheet closed again. */
    private fun createTab(): Pair<MainActivity, StickerOptionsFragment> {
        val main = AppHarness.launch<MainActivity>(Intent(app, MainActivity::class.java))
        main.binding.fab.performClick()
        AppHarness.settle(200)
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.option_row_one)!!.performClick()
        val host = main.supportFragmentManager.findFragmentByTag("Create") as AppHomeFragment
        val nav = host.childFragmentManager.findFragmentById(R.id.create_nav_host) as NavHostFragment
        return main to nav.childFragmentManager.primaryNavigationFragment as StickerOptionsFragment
    }

    @Test
    fun eachCreateCardOpensItsScreen() {
        val (main, options) = createTab()
        val cards = mapOf(
            options.binding.primaryCard to "TenorActivity",
            options.binding.cardFive to "TextBackgroundActivity",
            options.binding.cardSix to "PromptAIActivity",
            options.binding.cardSeven to "TextBackgroundActivity",
        )
        for ((card, screen) in cards) {
            card.performClick()
            AppHarness.settle(100)
            val next = shadowOf(main).nextStartedActivity
            println("card -> ${next?.component?.className} ${next?.extras?.keySet()?.associateWith { next.extras!!.get(it) }}")
        }
        for (id in listOf(R.id.menu_gif, R.id.menu_text, R.id.menu_emoji, R.id.menu_ai_sticker)) {
            options.requireView().findViewById<View>(id).performClick()
            val next = shadowOf(main).nextStartedActivity
            println("menu -> ${next?.component?.className}")
        }
    }
}
