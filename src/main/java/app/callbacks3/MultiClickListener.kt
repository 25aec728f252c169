/*
 * Handles a click in one of three ways picked by kind, casting the untyped target, callback and
 * extra to whatever that branch needs, so a wrong type for the chosen kind fails with
 * ClassCastException. The profile branch builds multipart form fields, stores the image part in
 * the caller's Ref holder and passes the request to subscribeWithShortRetry. The settings branch
 * shows a loading layout and swaps in a SettingFragment wired to three Ref holders. The sticker
 * branch copies the text, font and colours held in StickerFlagStore onto a sticker, passes it to
 * the callback and dismisses the sheet.
 */
package app.callbacks3

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.drawable.StickerSubtype
import app.callbacks1.SettingFragmentListener
import app.callbacks2.SwitchSupplier
import app.callbacks2.showToast
import app.callbacks2.subscribeWithShortRetry
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.facebook.imagepipeline.nativecode.StickerFlagStore
import app.callbacks3.StickerUpdateHandler
import app.network.ApiClient
import com.zennevik.minovan.activity.EditProfileActivity
import com.zennevik.minovan.activity.SettingActivity
import com.zennevik.minovan.editor.EditorActivity
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

// Click listener shared by several screens; `kind` selects the action:
//  kind = 0  saves the profile from EditProfileActivity
//  kind = 1  opens the settings fragment from SettingActivity
//  other     applies the entered text to a sticker in EditorActivity
class MultiClickListener(
    val host: AppCompatActivity,
    val target: Any,
    val callback: Any,
    val extra: Any,
    val kind: Int,
) : View.OnClickListener {

  /**
   * Each branch ends in return, so one click runs exactly one action and nothing after the when.
   */
  override fun onClick(v: View) {
    val target = this.target
    val callback = this.callback
    val extra = this.extra
    val host = this.host
    val kind = this.kind
    when (kind) {
      0 -> {
        val activity = host as EditProfileActivity
        activity.progressDialog.show()
        val part: MultipartBody.Part
        // With no image path set, an empty body with an empty filename is still sent under the
        // "image" field, so the request always carries an image part.
        if (activity.profileImageUrl != null) {
          val file = File(activity.profileImageUrl!!)
          val body = RequestBody.create("application/json".toMediaTypeOrNull(), file)
          part = MultipartBody.Part.createFormData("image", file.name, body)
        } else {
          val body = "".toRequestBody("application/json".toMediaTypeOrNull())
          part = MultipartBody.Part.createFormData("image", "", body)
        }
        @Suppress("UNCHECKED_CAST")
        val imagePart = target as Ref.ObjectRef<MultipartBody.Part>
        // Writing into the caller's ObjectRef lets the code that built this listener read the part
        // created by the latest click.
        imagePart.element = part
        val apiClient = ApiClient.instance()
        // Here callback and extra must both be Strings; they become the first two form fields, in
        // that order.
        val firstField = (callback as String).toRequestBody("application/json".toMediaTypeOrNull())
        val secondField = (extra as String).toRequestBody("application/json".toMediaTypeOrNull())
        val nameField = activity.binding.nameInput.text.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        // editProfile takes its parts by position, so reordering these arguments changes which
        // server field each value fills.
        val call = apiClient.editProfile(
            firstField,
            secondField,
            nameField,
            activity.binding.nameInput.text.toString()
                .toRequestBody("application/json".toMediaTypeOrNull()),
            imagePart.element
        )
        val applicationContext: Context = activity.applicationContext
        // The two EditProfileResponseHandler instances differ only in their second argument; the
        // lambda turns its argument into a String before handing it to the second one.
        subscribeWithShortRetry(
            applicationContext,
            call,
            EditProfileResponseHandler(activity, 2),
            { EditProfileResponseHandler(activity, 3)(it.toString()) },
            SwitchSupplier(2)
        )
        return
      }
      1 -> {
        val activity = host as SettingActivity
        activity.binding.loadingLayout.visibility = View.VISIBLE
        val fragment = SettingFragment()
        fragment.listener = SettingFragmentListener(
            target as Ref.ObjectRef<*>,
            callback as Ref.ObjectRef<*>,
            extra as Ref.ObjectRef<*>,
            activity,
            3
        )
        val transaction = activity.supportFragmentManager.beginTransaction()
        // replace leaves only this fragment in the container, and addToBackStack lets Back undo
        // the swap.
        transaction.replace(2131296840, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
        return
      }
      else -> {
        // textInput is force-unwrapped, so an unset input throws NullPointerException; whitespace
        // still counts toward the length.
        val length = StickerFlagStore.textInput!!.text.toString().length
        val context: Context = host as EditorActivity
        // On empty text only a toast appears, and the sticker, callback and sheet are left
        // untouched.
        if (length > 0) {
          val fontFileName = StickerFlagStore.fontFileName
          val typeface: Typeface
          // Falls back to the bundled bold Arial when no custom font is chosen.
          if (fontFileName == null) {
            typeface = Typeface.createFromAsset(context.assets, "custom_fonts/arialbd.ttf")
          } else if (fontFileName.length > 0) {
            typeface = Typeface.createFromAsset(
                context.assets,
                "custom_fonts/" + StickerFlagStore.fontFileName
            )
          } else {
            typeface = Typeface.createFromAsset(context.assets, "custom_fonts/arialbd.ttf")
          }
          val sticker = target as StickerSubtype
          // fontName keeps the raw stored value, even null or empty, while the typeface reflects
          // the fallback.
          sticker.fontName = StickerFlagStore.fontFileName
          sticker.typeface = typeface
          val paint = sticker.paint
          paint.setTypeface(typeface)
          sticker.text = StickerFlagStore.textInput!!.text.toString()
          // Each colour is optional; Color.parseColor throws IllegalArgumentException on text it
          // cannot parse.
          if (StickerFlagStore.fillColor.toString().length > 0) {
            sticker.setTextColor(Color.parseColor(StickerFlagStore.fillColor))
          } else {
            sticker.setTextColor(-16777216)
          }
          if (StickerFlagStore.shadowColor.toString().length > 0) {
            // A set shadow colour gives radius 15 with an 8-pixel offset on both axes; otherwise
            // the shadow is cleared with zeros.
            paint.setShadowLayer(15.0f, 8.0f, 8.0f, Color.parseColor(StickerFlagStore.shadowColor))
          } else {
            paint.setShadowLayer(0.0f, 0.0f, 0.0f, 0)
          }
          if (StickerFlagStore.strokeColor.toString().length > 0) {
            val strokeColor = Color.parseColor(StickerFlagStore.strokeColor)
            // Stroke width is 5 when a stroke colour exists and 0 otherwise, so switching the
            // colour off also removes the outline.
            sticker.strokeWidth = 5
            sticker.strokeColor = strokeColor
          } else {
            sticker.strokeWidth = 0
            sticker.strokeColor = 0
          }
          // The template and the three style flags are reset before applyFont receives the stored
          // size, style and alignment.
          sticker.applyTemplate(0, "", "")
          sticker.bold = false
          sticker.italic = false
          sticker.underlined = false
          sticker.applyFont(
              StickerFlagStore.textSize,
              StickerFlagStore.textStyle,
              StickerFlagStore.textAlign
          )
          // Refresh runs before the callback, so the handler gets the sticker after every change
          // above is applied.
          sticker.refresh()
          (callback as StickerUpdateHandler).invoke(sticker)
          (extra as BottomSheetDialog).dismiss()
        } else {
          showToast(context, "Please Enter Text...")
        }
        return
      }
    }
  }
}
