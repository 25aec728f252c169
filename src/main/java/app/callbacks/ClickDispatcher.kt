/*
 * Handles clicks for many screens and widgets through one listener type. The target field holds
 * the object the click acts on, and kind picks the branch that casts it to the type that branch
 * expects. Several activity branches give haptic feedback and then finish, go back through the
 * back-pressed dispatcher, or start MainActivity first when there is nothing to return to. Kind 4
 * builds and shows a bottom-sheet menu whose rows each get a DelegatingClickListener. The
 * remaining kinds forward to imported helpers or change text field state.
 */
package app.callbacks

import app.actions.Action
import com.facebook.drawee.backends.pipeline.Fresco
import androidx.fragment.app.Fragment
import app.callbacks2.vibrate
import com.facebook.imagepipeline.request.ImageRequestBuilder
import app.callbacks3.DialogDismissClickListener
import app.callbacks3.MainNavigationAction
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.callbacks.DelegatingClickListener
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textfield.i
import com.inmobi.media.E8_2
import com.inmobi.media.x2
import com.zennevik.minovan.activity.FavouriteActivity
import com.zennevik.minovan.activity.LoginActivity
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.activity.PromptAIActivity
import com.zennevik.minovan.activity.StickerPackListActivity
import com.zennevik.minovan.activity.StickerSelectActivity
import com.zennevik.minovan.avatar.AvatarDetailActivity
import com.zennevik.minovan.avatar.SampleAvatarActivity
import com.zennevik.minovan.editor.VideoTrimmerActivity
import com.zennevik.minovan.editor.activity.TextBackgroundActivity

/**
 * Branches 0, 1 and 14 cast to nullable types, so a null target is passed on to the called helper;
 * the other branches cast to non-null types and throw at click time if target is null or of
 * another type. Kinds 18 and above, and negative kinds, all reach the password toggle branch.
 */
class ClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val instance = this.target
        when (this.kind) {
            0 -> E8_2.a(instance as E8_2?, view)
            1 -> x2.a(instance as x2?, view)
            2 -> { // FavouriteActivity
                val activity = instance as FavouriteActivity
                val applicationContext: Context = activity.applicationContext
                // The haptic call gets the application context, which stays valid after this
                // activity finishes on the next line.
                vibrate(applicationContext)
                activity.finish()
            }
            3 -> { // LoginActivity
                val activity = instance as LoginActivity
                // Both paths finish the login screen; only when openedFromApp is false is
                // MainActivity started before it.
                if (activity.openedFromApp) {
                    activity.finish()
                } else {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            }
            4 -> { // MainActivity options dialog
                // The static flag is read once while the sheet is built, so changing it later does
                // not affect a sheet that is already open.
                val showOptionThree = MainActivity.showOptionThree
                val activity = instance as MainActivity
                val layoutInflater: LayoutInflater = activity.layoutInflater
                // The four actions share the activity and differ only in the number they are
                // constructed with.
                val actionOne = MainNavigationAction(activity, 1)
                val actionTwo = MainNavigationAction(activity, 2)
                val actionThree = MainNavigationAction(activity, 3)
                val actionFour = MainNavigationAction(activity, 4)
                val dialog = BottomSheetDialog(activity)
                // The layout is inflated without a parent and becomes the sheet's content; every
                // findViewById below searches only inside this view.
                val contentView = layoutInflater.inflate(2131492932, null)
                dialog.setContentView(contentView)
                // The casts to LinearLayout throw ClassCastException if a layout change makes a
                // row another type, even though each row is then used only as a View.
                val actionTwoRow: View = contentView.findViewById<View>(2131296370) as LinearLayout
                val actionOneRow: View = contentView.findViewById<View>(2131297244) as LinearLayout
                val actionThreeRow: View = contentView.findViewById<View>(2131296359) as LinearLayout
                val actionFourRow: View = contentView.findViewById<View>(2131296523) as LinearLayout
                val imageView = contentView.findViewById<View>(2131296369) as SimpleDraweeView
                // The same drawable id is set twice: first as a plain resource, then through a
                // Fresco controller with autoplay on, so an animated image plays; the controller
                // assigned last is the one that stays attached.
                imageView.setActualImageResource(2131231098)
                // The res URI carries the resource id as its decimal path, the form Fresco uses
                // for local resources.
                val request = ImageRequestBuilder.newBuilderWithSource(
                    Uri.Builder().scheme("res").path(2131231098.toString()).build(),
                ).build()
                val controllerBuilder = Fresco.newDraweeControllerBuilder()
                controllerBuilder.setUri(request.sourceUri)
                controllerBuilder.setAutoPlayAnimations(true)
                imageView.controller = controllerBuilder.build()
                // GONE rather than INVISIBLE, so a hidden row takes no space and the other rows
                // close up.
                if (showOptionThree) {
                    actionThreeRow.visibility = View.VISIBLE
                } else {
                    actionThreeRow.visibility = View.GONE
                }
                (contentView.findViewById<View>(2131296499) as CardView)
                    .setOnClickListener(DialogDismissClickListener(dialog, 2))
                // Each row gets the dialog plus its own MainNavigationAction. The leading number
                // picks the DelegatingClickListener branch, so swapping numbers swaps behaviour.
                actionTwoRow.setOnClickListener(DelegatingClickListener(13, dialog, actionTwo))
                actionOneRow.setOnClickListener(DelegatingClickListener(16, dialog, actionOne))
                actionThreeRow.setOnClickListener(DelegatingClickListener(17, dialog, actionThree))
                actionFourRow.setOnClickListener(DelegatingClickListener(18, dialog, actionFour))
                // The sheet is shown only after every row and the card have listeners, so no row
                // can be tapped before it is wired.
                dialog.show()
            }
            5 -> { // PromptAIActivity
                val activity = instance as PromptAIActivity
                val applicationContext: Context = activity.applicationContext
                vibrate(applicationContext)
                // When isTaskRoot is true, no earlier activity remains in this task to go back to,
                // so MainActivity is started before finishing. Otherwise the dispatcher runs any
                // enabled back callbacks before the default back behaviour.
                if (activity.isTaskRoot) {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                } else {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            6 -> { // StickerPackListActivity
                val activity = instance as StickerPackListActivity
                val applicationContext: Context = activity.applicationContext
                vibrate(applicationContext)
                // status is compared as a string: only exactly "0" finishes directly, and any
                // other value starts MainActivity first.
                if (activity.status == "0") {
                    activity.finish()
                } else {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            }
            7 -> (instance as StickerSelectActivity).showExitDialog()
            8 -> { // AvatarDetailActivity
                val activity = instance as AvatarDetailActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
            9 -> { // SampleAvatarActivity
                val activity = instance as SampleAvatarActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
            10 -> (instance as Action).invoke()
            11 -> { // VideoTrimmerActivity
                val activity = instance as VideoTrimmerActivity
                val applicationContext: Context = activity.applicationContext
                vibrate(applicationContext)
                activity.onBackPressedDispatcher.onBackPressed()
            }
            12 -> { // TextBackgroundActivity
                val activity = instance as TextBackgroundActivity
                val applicationContext: Context = activity.applicationContext
                vibrate(applicationContext)
                activity.onBackPressedDispatcher.onBackPressed()
            }
            // A fragment has no back-pressed dispatcher of its own, so the host activity's is
            // used; requireActivity throws IllegalStateException if the fragment is not attached.
            13 -> { // fragment hosting activity back
                val fragment = instance as Fragment
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            14 -> { // MaxNativeAdView click delegation
                val nativeAd = instance as MaxNativeAd?
                MaxNativeAdView.b(nativeAd, view)
            }
            15 -> { // date picker toggle
                val picker = instance as com.google.android.material.datepicker.u_2
                picker.A.setEnabled(picker.b().t())
                picker.y.toggle()
                // n alternates between 1 and 0; any value other than 1 becomes 1, so a second
                // click reverses the first.
                picker.n = if (picker.n == 1) 0 else 1
                picker.f(picker.y)
                picker.e()
            }
            16 -> { // clear text
                val delegate = instance as com.google.android.material.textfield.c_2
                val editText = delegate.i
                // When the text field is null, neither the clear nor the follow-up call runs.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.q()
                }
            }
            17 -> (instance as i).u()
            else -> { // password visibility toggle
                val passwordDelegate = instance as com.google.android.material.textfield.t_2
                val textView = passwordDelegate.f
                if (textView != null) {
                    // The cursor position is saved before the transformation method is swapped and
                    // restored afterwards, so the cursor stays where it was; a negative value is
                    // not restored.
                    val selection = textView.getSelectionEnd()
                    val textView2 = passwordDelegate.f
                    // A password mask is removed to show plain text; any other state, including no
                    // transformation at all, switches to masking.
                    if (textView2 != null && textView2.transformationMethod is PasswordTransformationMethod) {
                        passwordDelegate.f.transformationMethod = null
                    } else {
                        passwordDelegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selection >= 0) {
                        passwordDelegate.f.setSelection(selection)
                    }
                    passwordDelegate.q()
                }
            }
        }
    }
}
