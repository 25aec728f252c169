/*
 * Runs one of many click actions, chosen by the opcode given at construction, with the untyped
 * first and second values cast inside each branch to the types that branch needs. A listener built
 * with a pairing that does not match its opcode fails with a cast exception only when clicked, not
 * when created. The branches cover Google sign-in through Credential Manager, sign-out with a
 * return to the main screen, liking or unliking a community pack, opening a link, launching detail
 * and editor screens, creating a new avatar record, sharing an image, and dismissing a bottom
 * sheet before running a follow-up action. No state is kept between clicks beyond the three
 * constructor values.
 */
package app.callbacks

import app.startup.TaskDispatcher

import app.callbacks2.PersonStore
import app.callbacks2.SwitchSupplier
import app.callbacks2.subscribeWithShortRetry
import app.callbacks2.showToast
import app.callbacks2.vibrate

import app.callbacks3.LoginCallback
import app.callbacks3.SignInWithGoogle
import app.callbacks3.StickerPackDetailCallbacks
import app.callbacks3.StickerPackLikeCallback
import app.callbacks3.MainNavigationAction
import app.callbacks3.StickerDetailAction

import app.network.ApiClient

import app.editor.TemplateActionHandler
import app.adapters.MultiTypeAdapter
import app.adapters.StickerImageHolder
import app.sticker.ui.ColorPickerCallback
import app.sticker.ui2.StickerOptionAdapter
import app.sticker.ui2.GifResultAdapter
import app.sticker.ui3.ShareDialogProvider
import app.ads.AppOpenAdManager
import search.SearchCallback
import coroutines.CoroutineLauncher
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import com.google.android.material.bottomsheet.BottomSheetDialog
import googleid.GoogleIdTokenOption
import ids.IdGenerator

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.SeekBar

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.auth.FirebaseAuth
import com.inmobi.media.D7
import com.inmobi.media.d8_2
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.LoginActivity
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.activity.SettingActivity
import com.zennevik.minovan.activity.SingleStickerDetailActivity
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.avatar.SampleAvatarActivity
import com.zennevik.minovan.avatar.SelectImageActivity
import com.zennevik.minovan.avatar.model.Person
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.model.MixStickerPackModel
import com.zennevik.minovan.model.StickerItem
import com.zennevik.minovan.whatsappCode.StickerPack

import java.io.File
import java.security.MessageDigest
import java.util.UUID

import kotlin.jvm.internal.Ref.ObjectRef

/**
 * opcode selects the branch in onClick, and first and second carry that branch's inputs; callers
 * must pair each opcode with the argument kinds its branch casts to.
 */
class DelegatingClickListener(
    val opcode: Int,
    val first: Any?,
    val second: Any?,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Opcodes 0 to 24 have explicit branches; every other value, negative or larger, falls to
        // the else branch, which casts first to GifResultAdapter and passes second, as a String,
        // to its listener.
        when (opcode) {
            0 -> {
                // This is the only branch that uses the clicked view; it is passed on with both
                // payloads.
                d8_2.a(first as d8_2, second as D7, view)
            }

            1 -> {

                // Builds a credential request holding one Google ID token option that carries the
                // server client id and the hashed nonce, then starts the sign-in work on the
                // activity's coroutine scope.
                val mACTIVITY = first as LoginActivity

                val context = mACTIVITY.applicationContext

                // Both callbacks wrap the same activity and differ only by the 0 or 1 code; they
                // go to SignInWithGoogle as its fourth and fifth arguments, in that order.
                val successCallback = LoginCallback(mACTIVITY, 0)
                val errorCallback = LoginCallback(mACTIVITY, 1)

                // Hex-encoded SHA-256 of a freshly generated id
                val message = IdGenerator.generate("toString(...)")
                val bytes = message.toByteArray(Charsets.UTF_8)
                val md = MessageDigest.getInstance("SHA-256")
                val digest = md.digest(bytes)
                // Each byte becomes two lowercase hex digits, so the 32-byte digest yields 64
                // characters; a byte of 10 gives "0a", and a negative byte such as -1 gives "ff",
                // because the formatter prints a negative Byte as its unsigned value.
                val hashedNonce = digest.fold("") { str, it -> str + "%02x".format(it) }

                val serverClientId = context.getString(R.string.default_web_client_id)
                // require throws IllegalArgumentException before any option is built when the
                // resource string is empty, so the click fails instead of sending a request with
                // no client id.
                require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }

                val option = GoogleIdTokenOption(serverClientId, hashedNonce)
                val options = ArrayList<GoogleIdTokenOption>()
                options.add(option)
                val request = GetCredentialRequest(options.toList())

                // second is cast to CredentialManager only inside the block, so a wrong type
                // surfaces when the block runs, not at launch.
                CoroutineLauncher.launch(mACTIVITY.coroutineScope, null, { SignInWithGoogle(
                    second as CredentialManager,
                    mACTIVITY,
                    request,
                    successCallback,
                    errorCallback
                ) }, 3)

            }

            // The stored user id, name and email are cleared before the provider sign-out starts,
            // so the local profile is empty whatever the sign-out result.
            2 -> {
                PersonStore.getInstance().setUserId("")
                PersonStore.getInstance().setUserName("")
                PersonStore.getInstance().setUserEmail("")

                // first is a shared ObjectRef whose element names the sign-in provider; only the
                // exact string google picks the Google client, and any other value, null included,
                // goes to FirebaseAuth.
                val isGoogle = (first as ObjectRef<*>).element == "google"
                val context = second as SettingActivity

                if (isGoogle) {
                    val googleSignInClient = context.googleSignInClient
                    // The completion listener is attached, but the navigation below runs right
                    // away and does not wait for the sign-out task.
                    googleSignInClient.signOut().addOnCompleteListener(TaskDispatcher(9))

                } else {

                    FirebaseAuth.getInstance().d()
                }
                val intent = Intent(context, MainActivity::class.java)
                // If MainActivity is already in the task, CLEAR_TOP removes the activities above
                // it; finish then closes the settings screen either way.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                context.finish()

            }

            // The like request is sent only when the stored user id and name are both non-empty;
            // otherwise a toast asks the user to log in and nothing else happens.
            3 -> {
                val activity = first as StickerPackDetailActivity
                val userId = PersonStore.getInstance().getUserId()
                val userName = PersonStore.getInstance().getUserName()

                if (userId.isNotEmpty() && userName.isNotEmpty()) {
                    val packFound = activity.packFound
                    activity.dialog.show()


                    // A packFound value of 1 (a liked pack) sends unlikePack, and any other value
                    // sends likePack. The same value is passed on to the callback.
                    val api =
                        if (packFound != 1) {

                            // The user id and name are read again from the store rather than
                            // reusing the values checked above, and the pack is identified by the
                            // activity's lastTitle.
                            ApiClient.getService().likeCommunityPack(
                                PersonStore.getInstance().getUserId(),
                                PersonStore.getInstance().getUserName(),
                                activity.lastTitle.toString()
                            )

                        } else {

                            ApiClient.getService().unlikeCommunityPack(
                                PersonStore.getInstance().getUserId(),
                                PersonStore.getInstance().getUserName(),
                                activity.lastTitle.toString()
                            )
                        }

                    // second must be the list of MixStickerPackModel; it is handed to the callback
                    // as is, not copied.
                    val target = StickerPackLikeCallback(
                        activity,
                        packFound,
                        second as ArrayList<MixStickerPackModel>
                    )
                    subscribeWithShortRetry(
                        activity,
                        api,
                        target,
                        StickerPackDetailCallbacks(activity, 10),
                        SwitchSupplier(10))

                } else {
                    showToast(activity, "Please login to like pack...")
                }
            }

            4 -> {
                // first is a URL string opened with an ACTION_VIEW intent through the holder's
                // context; if no app can handle the intent, startActivity throws
                // ActivityNotFoundException.
                val uri = Uri.parse(first as String)
                val intent = Intent("android.intent.action.VIEW", uri)
                (second as StickerImageHolder).context.startActivity(intent)
            }

            5 -> {
                // Hands the pack model to a caller-supplied function; because of type erasure, a
                // function of another parameter type fails only when invoked.
                val callback = first as (MixStickerPackModel) -> Unit
                val model = second as MixStickerPackModel
                callback.invoke(model)
            }

            6 -> {
                // The pack identifier goes to the handler as its third argument, with code 3 and a
                // null middle argument.
                val stickerPackIdToFetch = (second as StickerPack).identifier
                (first as TemplateActionHandler).invoke(3, null, stickerPackIdToFetch)
            }

            7 -> {
                // adapter.extra must be a Context and adapter.owner a SearchCallback; the intent
                // carries the sticker's id and c_image value and is handed to the owner rather
                // than started here.
                val adapter = first as MultiTypeAdapter
                val con = adapter.extra as Context
                val intent = Intent(con, SingleStickerDetailActivity::class.java)
                val findLast = second as StickerItem

                intent.putExtra("stickerId", findLast.id)
                intent.putExtra("stickerUrl", findLast.c_image)
                (adapter.owner as SearchCallback).invoke(intent)
            }

            8 -> {
                // A random UUID names both the new avatar record and its folder under filesDir,
                // and that folder gets original and crop subfolders.
                val mThis = first as SampleAvatarActivity
                val id = UUID.randomUUID().toString()
                val mFileDir = File(mThis.filesDir, id)
                // The exists check guards only the record folder; the two subfolders are created
                // every time, and mkdirs on a folder that already exists just returns false.
                if (!mFileDir.exists()) {
                    mFileDir.mkdirs()
                }
                File(mFileDir.absolutePath, "original").mkdirs()
                File(mFileDir.absolutePath, "crop").mkdirs()
                val images = ArrayList<String>()
                val cropedImages = ArrayList<String>()
                // The Person gets the id, twelve empty strings and two empty lists, with the
                // cropped-image list placed before the image list.
                val person = Person(
                    id,
                    "", "", "", "", "", "",
                    "", "", "", "", "", "",
                    cropedImages,
                    images
                )
                // second is the caller's mutable list: the new person is appended to it in place
                // and the whole list is saved, so the caller also sees the addition.
                val resultPerson = second as ArrayList<Person>

                resultPerson.add(person)
                PersonStore.getInstance().savePersons(resultPerson)
                val inn =
                    Intent(mThis.applicationContext, SelectImageActivity::class.java)
                // SelectImageActivity receives the new id, and guideLineStatus as the string 1,
                // not a number.
                inn.putExtra("id", id)
                inn.putExtra("guideLineStatus", "1")
                mThis.startActivity(inn)
            }

            // Opcodes 9, 13 and 16 to 23 share one pattern: the sheet in first is dismissed, then
            // the action in second runs, so the action starts with the sheet already closed.
            9 -> {
                (first as BottomSheetDialog).dismiss()
                val editProfile = second as StickerDetailAction
                editProfile!!.invoke()
            }

            // Vibrates before dismissing. Opcode 12 does the same; there the sheet comes as second
            // itself or inside an ObjectRef.
            10 -> {
                vibrate(first as Context)

                val mbottomSheetDialog = second as BottomSheetDialog

                mbottomSheetDialog.dismiss()
            }

            11 -> {
                val imageUris = first as Uri
                // Ad display is turned off before the share sheet opens, and nothing in this
                // branch turns it back on.
                AppOpenAdManager.isEnabled = false

                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // Grant temporary read permission to the receiver
                    setType("image/*")
                    // The single image Uri goes in EXTRA_STREAM under a wildcard image type, so
                    // receivers of any image type can match.
                    putExtra(Intent.EXTRA_STREAM, imageUris)
                }

                val context = second as Context

                context.startActivity(shareIntent)

            }

            12 -> {
                vibrate(first as Context)

                val mbottomSheetDialog = second
                val instance = (if (mbottomSheetDialog is ObjectRef<*>) mbottomSheetDialog.element else mbottomSheetDialog) as BottomSheetDialog
                instance.dismiss()
            }

            13 -> {
                (first as BottomSheetDialog).dismiss()
                val editProfile = second as MainNavigationAction
                editProfile!!.invoke()
            }

            // Same steps as opcode 15: dismiss the sheet (given as is or inside an ObjectRef), then
            // open the share dialog.
            14 -> {
                val mbottomSheetDialog = first
                val instance = (if (mbottomSheetDialog is ObjectRef<*>) mbottomSheetDialog.element else mbottomSheetDialog) as BottomSheetDialog
                instance.dismiss()
                val shareDialog = second as ShareDialogProvider
                shareDialog.invoke()
            }

            15 -> {
                val mbottomSheetDialog = first
                val instance = (if (mbottomSheetDialog is ObjectRef<*>) mbottomSheetDialog.element else mbottomSheetDialog) as BottomSheetDialog
                instance.dismiss()
                val shareDialog = second as ShareDialogProvider
                shareDialog.invoke()
            }

            16 -> {
                (first as BottomSheetDialog).dismiss()
                val editProfile = second as MainNavigationAction
                editProfile!!.invoke()
            }

            17 -> {
                (first as BottomSheetDialog).dismiss()
                val editProfile = second as MainNavigationAction
                editProfile!!.invoke()
            }

            18 -> {
                (first as BottomSheetDialog).dismiss()
                val audioHelpScreen = second as MainNavigationAction
                audioHelpScreen!!.invoke()
            }

            19 -> {
                (first as BottomSheetDialog).dismiss()
                val editProfile = second as StickerDetailAction
                editProfile!!.invoke()
            }

            20 -> {
                (first as BottomSheetDialog).dismiss()
                val editProfile = second as StickerDetailAction
                editProfile!!.invoke()
            }

            21 -> {
                (first as BottomSheetDialog).dismiss()
                val editProfile = second as StickerDetailAction
                editProfile!!.invoke()
            }

            22 -> {
                (first as BottomSheetDialog).dismiss()
                val editProfile = second as StickerDetailAction
                editProfile!!.invoke()
            }

            23 -> {
                (first as BottomSheetDialog).dismiss()
                val categoryDetail = second as StickerDetailAction
                    categoryDetail!!.invoke()
            }

            24 -> {
                // Shows the option list and seek bar, then fills the list with an adapter built
                // from second's color strings and a ColorPickerCallback with code 3 bound to the
                // editor.
                val editorActivity = first as EditorActivity
                (editorActivity.binding.optionsList as RecyclerView).visibility = View.VISIBLE
                (editorActivity.binding.seekBar as SeekBar).visibility = View.VISIBLE
                val callback = ColorPickerCallback(3, editorActivity)
                val colors = second as ArrayList<String>
                (editorActivity.binding.optionsList as RecyclerView).adapter =
                    StickerOptionAdapter(colors, callback)
            }

            else -> {
                (first as GifResultAdapter).listener.invoke(second as String)
            }
        }
    }
}
