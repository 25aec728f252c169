/*
 * Dispatches one argument to one of twenty-five actions picked by the integer fixed at
 * construction, so a single callback class can serve many unrelated call sites. Each branch casts
 * the stored target and the incoming argument to the types that branch expects, and a mismatch
 * throws ClassCastException instead of being skipped. Most branches change views, view models or
 * builders on the target and return Unit. A few return a String instead: an indexed label, a
 * type-projection text, or a collection element's text. Error branches share messageOf to turn a
 * Throwable or a String into the text they post.
 */
package app.callbacks2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import app.zaltavik.TabConfigurator
import app.callbacks3.DialogDismissClickListener
import app.callbacks3.StickerDetailAction2
import app.editor.EmojiCategory2
import app.editor2.ShapeCropFragment
import app.sticker.ui.LineShapeDrawer
import app.sticker.ui2.EmojiAdapter
import app.tasks.TaskRunnable
import app.ui.ErrorStateHolder
import app.ui.PackListFragment
import com.canhub.cropper.CropImageActivity
import com.google.android.material.button.MaterialButton
import com.ironsource.oh
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.activity.SearchActivity
import com.zennevik.minovan.activity.SettingActivity
import com.zennevik.minovan.editor.CreateEmojiActivity
import com.zennevik.minovan.editor.CropActivity
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.model.CommonModel
import com.zennevik.minovan.model.Tab
import com.zennevik.minovan.others.tagview.TagContainerLayout
import com.zennevik.minovan.editor.model.EmojiDataModelObject
import community.CommunityViewModel
import overlay.OverlayResetLayer
import search.SearchFragment
import search.StickersViewModel
import minovan.home.HomeFragment
import minovan.home.WordAdapter

/**
 * Single-argument callback that runs one of several actions on [target],
 * chosen by [classId].
 */
class SwitchCallback(
    val target: Any?,
    val classId: Int,
) : Function1<Any?, Any?> {
    /**
     * The result is Unit for side-effect branches and a String or a forwarded call result for the
     * others, so callers must not assume one return type.
     */
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> {
        // The listener's own return value is discarded, and this branch always yields Unit.
        val value = p1 as String
        @Suppress("UNCHECKED_CAST")
        val listener = target as (String) -> Any?
        listener.invoke(value)
        Unit
            }
            1 -> {
        @Suppress("UNCHECKED_CAST")
        val tagList = p1 as ArrayList<String?>
        val activity = target as SearchActivity
        (activity.binding.tagContainer as TagContainerLayout).setTags(tagList)
        Unit
            }
            2 -> {
        val user = p1 as CommonModel
        val activity = target as SettingActivity
        // Only status 1 clears the session, closes the account panel if open and shows the
        // account-deleted dialog. Any other status just shows a toast.
        if (user.status == 1) {
            activity.supportFragmentManager.popBackStack()
            // The three stored values are cleared before hasToken is computed below, so that check
            // reads the emptied id and login type.
            PersonStore.prefsManager.saveString("")
            PersonStore.prefsManager.loginType = ""
            PersonStore.prefsManager.id = ""
            val sp = PersonStore.prefsManager
            val hasToken = sp.id.length > 0 && sp.loginType.length > 0
            if (hasToken) {
                activity.binding.signInButton.visibility = View.GONE
                activity.binding.signOutButton.visibility = View.VISIBLE
            } else {
                activity.binding.signInButton.visibility = View.VISIBLE
                activity.binding.signOutButton.visibility = View.GONE
            }
            val inflater = activity.layoutInflater
            val dg = com.google.android.material.bottomsheet.BottomSheetDialog(activity)
            val v = inflater.inflate(R.layout.signout_dialog, null)
            dg.setContentView(v)
            val d_signout = v.findViewById<MaterialButton>(R.id.d_signout)

            // The dismiss listener is attached before show(), so the button works from the moment
            // the sheet appears.
            d_signout.setOnClickListener(DialogDismissClickListener(dg, 0))
            dg.show()
        } else {
            Toast.makeText(activity, "Something went wrong..", Toast.LENGTH_SHORT).show()
        }
        Unit
            }
            3 -> {
        val font = p1 as String
        // The static field is assigned before the call on the next line, so that call runs with
        // the new font already in place.
        com.facebook.imagepipeline.nativecode.c_2.c = font
        com.facebook.imagepipeline.nativecode.c_2.i(target as EditorActivity)
        Unit
            }
            4 -> {
        val emojiData = p1 as EmojiDataModelObject
        val activity = target as CreateEmojiActivity
        // The adapter below dereferences emojiModels with !!, so a null categories list here makes
        // that line throw.
        activity.emojiModels = emojiData.categories
        activity.binding.emojiRecycler.setLayoutManager(
            LinearLayoutManager(
                activity.applicationContext,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        activity.binding.emojiRecycler.setAdapter(
            EmojiAdapter(
                activity.applicationContext,
                activity.emojiModels!!,
                activity.isAnimated,
                StickerDetailAction2(activity, 5)
            )
        )
        // The grid opens on index 0 with the SHAPE category once the horizontal list is in place.
        activity.showImageGrid(0, EmojiCategory2.SHAPE)
        Unit
            }
            5 -> {
        val maskResult = p1 as q6.a_2
        val activity = target as CropActivity
        val pixelData = maskResult.a
        // Rewinding makes the read start at position 0, so exactly width*height floats are
        // consumed in row order.
        pixelData.rewind()
        val width = maskResult.b
        val height = maskResult.c
        val y = IntArray(width * height)
        // Confidence above 0.9 is fully opaque; between 0.2 and 0.9 the alpha fades linearly.
        for (i2 in y.indices) {
            val k = pixelData.float.toDouble()
            if (k > 0.9) y[i2] = Color.argb(255, 255, 0, 255) else if (k > 0.2) {
                // Worked numbers: k=0.2 gives 36.58-36.6+0.5=0.48, truncated to alpha 0, and k=0.9
                // gives 164.61-36.6+0.5=128.51, so alpha 128. The step to 255 happens only above
                // 0.9. Values at or below 0.2 leave the array's default 0, a fully transparent
                // pixel.
                val shade = (k * 182.9 - 36.6 + 0.5).toInt()
                y[i2] = Color.argb(shade, 255, 0, 255)
            }
        }
        val src = Bitmap.createBitmap(y, width, height, Bitmap.Config.ARGB_8888)
        // A mutable copy is needed because a Canvas can only draw into a mutable bitmap.
        val result = src.copy(Bitmap.Config.ARGB_8888, true)
        val c2 = Canvas(result)
        val maskedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // SRC_IN keeps the drawn source only where the mask already has alpha, so the original
        // image survives just inside the mask and takes on its alpha.
        maskedPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        maskedPaint.setDither(true)
        c2.drawBitmap(activity.bitmap!!, 0f, 0f, maskedPaint)
        activity.bitmap = result
        // The next step on the activity runs 2500 ms later on the main thread, after the masked
        // bitmap has replaced the old one.
        Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(activity, 8), 2500)
        Unit
            }
            6 -> {
        val shapeId = p1 as Int
        val fragment = target as ShapeCropFragment
        // Zero selects the reset layer. Any other id draws that shape.
        if (shapeId != 0) {
            val layer = LineShapeDrawer(
                fragment.requireContext(),
                shapeId,
                fragment.cropView.overlayView
            )
            val overlayView = fragment.cropView.overlayView
            // The previous active layer is taken out of the layer list before it is replaced, so
            // layers do not pile up with each selection.
            overlayView.activeLayer?.let { overlayView.layers.remove(it) }
            overlayView.activeLayer = layer
            overlayView.refresh()
        } else {
            val overlayView = fragment.cropView.overlayView
            val layer = OverlayResetLayer(fragment.cropView.overlayView)
            overlayView.activeLayer?.let { overlayView.layers.remove(it) }
            overlayView.activeLayer = layer
            overlayView.refresh()
        }
        Unit
            }
            7 -> {
        val builder = p1 as d9.a_2
        builder.b = emptyList()
        Unit
            }
            8 -> {
        val builder = p1 as d9.a_2
        val pSer = target as kotlinx.serialization.PolymorphicSerializer<*>
        // Two elements are declared in order, "type" first and then "value".
        d9.a_2.a(builder, "type", f9.o0_2.b)
        d9.a_2.a(
            builder,
            "value", com.facebook.imagepipeline.nativecode.c_2.e(
                "kotlinx.serialization.Polymorphic<${(pSer.baseClass as kotlin.jvm.internal.ClassReference).simpleName}>",
                d9.j_2.f,
                emptyArray<d9.g_2>()
            )
        )
        builder.b = emptyList()
        Unit
            }
            9 -> {
        val err = messageOf(p1)
        val vm = target as CommunityViewModel
        vm.loadState.setValue(err)
        Unit
            }
            10 -> {
        com.ironsource.sdk.controller.v_2.j(target as com.ironsource.sdk.controller.v_2, p1 as oh)
            }
            11 -> {
        val index = p1 as Int
        val d = target as d9.h_2
        "${d.f[index]}: ${d.g[index].i()}"
            }
            12 -> {
        val builder = p1 as d9.a_2
        builder.b = emptyList()
        Unit
            }
            13 -> {
        val idx = p1 as Int
        val d = target as f9.c0_2
        "${d.e[idx]}: ${d.h(idx).i()}"
            }
            14 -> {
        val builder = p1 as d9.a_2
        @Suppress("UNCHECKED_CAST")
        val d = target as f9.p0_2<Any?, Any?, Any?>
        // The three components are declared in fixed order under the names first, second and
        // third.
        d9.a_2.a(builder, "first", d.a.descriptor)
        d9.a_2.a(builder, "second", d.b.descriptor)
        d9.a_2.a(builder, "third", d.c.descriptor)
        Unit
            }
            15 -> {
        @Suppress("UNCHECKED_CAST")
        val data = p1 as ArrayList<Tab>
        // An empty list leaves the pager and tabs untouched.
        if (data.isNotEmpty()) {
            val f = target as HomeFragment
            // These are the fragment's own lists, so new names and terms are appended after any
            // entries already there.
            val wordList: ArrayList<String> = f.tabTitles
            val srchTerms: ArrayList<String> = f.tabLabels
            for (i in data) {
                wordList.add(i.name)
                srchTerms.add(i.searchTerm)
            }
            f.binding.viewPager.setAdapter(WordAdapter(f.requireActivity(), wordList, srchTerms))
            // The mediator is attached after the adapter is set, pairing each tab with a pager
            // page.
            com.google.android.material.tabs.TabLayoutMediator(
                f.binding.tabLayout,
                f.binding.viewPager,
                TabConfigurator(f, 10)
            ).attach()
        }
        Unit
            }
            16 -> {
        val s = p1 as g9.m_2
        val d = target as h9.o_2
        // The last entry of d.a is cast to String, so the list must be non-empty and end in a
        // String.
        d.N(s, d.a.last() as String)
        Unit
            }
            17 -> {
        val n = p1 as g9.m_2
        @Suppress("UNCHECKED_CAST")
        val a = target as kotlin.jvm.internal.Ref.ObjectRef<Any?>
        // Storing into the shared reference lets the code that created it read the value after
        // this call returns.
        a.element = n
        Unit
            }
            18 -> {
        // The error (or its message) is read only to enforce its type; the text itself is unused.
        messageOf(p1)
        val f = target as SearchFragment
        f.progressDialog.dismiss()
        Unit
            }
            19 -> {
        val err = messageOf(p1)
        val vm = target as StickersViewModel
        vm.errors.setValue(err)
        Unit
            }
            20 -> {
        messageOf(p1)
        val f = target as PackListFragment
        f.progressDialog.dismiss()
        Unit
            }
            21 -> {
        val err = messageOf(p1)
        val vm = target as ErrorStateHolder
        vm.errors.setValue(err)
        Unit
            }
            22 -> {
        val t = p1 as kotlin.reflect.KTypeProjection
        val v = t.variance
        // A null variance is a star projection and prints "*". IN and OUT prefix "in " or "out "
        // to the type text, and INVARIANT leaves it bare.
        if (v == null) "*" else {
            var s = t.type.let { if (G0.a_2.p(it)) it else null }?.toString() ?: t.type.toString()
            when (v) {
                kotlin.reflect.KVariance.INVARIANT -> {}
                kotlin.reflect.KVariance.IN -> s = "in $s"
                kotlin.reflect.KVariance.OUT -> s = "out $s"
                else -> throw errors.IllegalBranchError(16)
            }
            s
        }
            }
            23 -> {
        val result = p1 as com.google.android.play.core.appupdate.a_2
        // Only status value 2 with a non-null intent can start the flow.
        if (result.a == 2) {
            com.google.android.play.core.appupdate.k_2.a()
            val intent = result.b
            if (intent != null) {
                val listener = target as com.android.billingclient.api.B_2
                listener.c as com.google.android.play.core.appupdate.d_2
                com.google.android.play.core.appupdate.k_2.a()
                val activity = listener.b as MainActivity
                if (intent != null && !result.c) {
                    // The flag is set before launching, so the same result object cannot start the
                    // intent a second time.
                    result.c = true
                    // listener.a is passed as the request code, which comes back to the activity's
                    // result callback.
                    activity.startIntentSenderForResult(intent.intentSender, listener.a, null, 0, 0, 0, null)
                }
            }
        }
        Unit
            }
            24 -> {
        // Printing the collection's own reference as a fixed string keeps a collection that
        // contains itself from recursing in toString.
        if (p1 === target) "(this Collection)" else p1.toString()
            }
            else -> {
        // Every id outside 0–24 lands here, and the argument must still be an
        // OnBackPressedCallback or the cast throws.
        p1 as OnBackPressedCallback
        val fragment = target as CropImageActivity
        fragment.j()
        Unit
            }
        }
    }

    /** The text of an error callback's argument: a String as it is, or a Throwable's message. */
    private fun messageOf(value: Any?): String? = if (value is Throwable) value.message else value as String
}
