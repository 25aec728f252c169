/*
 * Routes a single click to one of many actions chosen by clickId, casting the three untyped fields
 * context, data and listener to whatever that action needs. The actions include sending a
 * deleteUser request from the profile or settings screen, building a StickerPackDetailActivity
 * intent for a caller-supplied handler, renaming a person, running image detection on a cropped
 * bitmap, rendering text into a bitmap for the emoji callback, and acting on an explore pop-up.
 * Each handler holds one fixed clickId, so the objects given at construction must match that
 * branch's casts or a ClassCastException is thrown at click time.
 */
package app.callbacks3

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import app.avatar.MixedItemAdapter
import app.callbacks.TaskDispatcher
import app.callbacks2.PersonStore
import app.callbacks2.SwitchCallback
import app.callbacks2.SwitchSupplier
import app.callbacks2.subscribeWithShortRetry
import community.CommunityActionHandler
import app.detection.ImageDetector
import app.editor.EmojiAddCallback
import app.imaging.BitmapImage
import app.network.ApiClient
import app.purchase.PurchaseCallback
import app.sticker.ui2.TextViewHolder
import app.ui.PackActionHandler
import app.explore.ExploreFragment
import search.LikeActionHandler
import app.visionerror.VisionException
import app.visiontask.DetectCallable
import com.applovin.impl.s1
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_vision_common.zzms
import com.google.android.gms.internal.mlkit_vision_common.zzmu
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.zennevik.minovan.activity.EditProfileActivity
import com.zennevik.minovan.activity.SettingActivity
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.avatar.SelectImageActivity
import com.zennevik.minovan.editor.CropActivity
import com.zennevik.minovan.model.BestRandom
import com.zennevik.minovan.model.MixStickerPackModel
import com.zennevik.minovan.model.PopUpData
import com.zennevik.minovan.model.StickerPackData
import kotlin.jvm.internal.Ref

class ClickHandler : View.OnClickListener {

    /**
     * Selects the branch in onClick. The first constructor fixes it at 10, and any value other
     * than 0 to 11 takes the pop-up branch.
     */
    val clickId: Int
    /**
     * The meaning of context, data and listener depends entirely on clickId. For example, in case
     * 1 context and data are Ref.ObjectRef holders, while in case 9 data is an Animation and
     * listener is an ImageDetector.
     */
    val context: Any?
    val data: Any?
    val listener: Any?

    constructor(
        adapter: MixedItemAdapter,
        holder: TextViewHolder,
        text: String
    ) {
        // The text-to-bitmap branch expects the adapter in context, the holder in listener and the
        // text in data, which is exactly what this constructor stores.
        this.clickId = 10
        this.context = adapter
        this.listener = holder
        this.data = text
    }

    /**
     * clickId comes last here, so callers must pass the three objects in the order that the chosen
     * branch casts them.
     */
    constructor(
        context: Any?,
        data: Any?,
        listener: Any?,
        clickId: Int
    ) {
        this.clickId = clickId
        this.context = context
        this.data = data
        this.listener = listener
    }

    override fun onClick(view: View) {
        when (clickId) {

            // ================= 0 =================
            0 -> {
                // The progress dialog is shown before the request so it covers the whole delete.
                // EditProfileResponseHandler is the only thing given the outcome.
                val activity = this.context as EditProfileActivity
                activity.progressDialog.show()
                // data and listener are passed in that order as the two deleteUser arguments, both
                // as nullable Strings.
                val ds = ApiClient.getInstance()
                    .deleteUser(
                        this.data as String?,
                        this.listener as String?
                    )
                // Success goes to EditProfileResponseHandler type 0. An error's message goes to
                // type 1 of a new handler, converted with toString, so a null message arrives as
                // the text "null".
                subscribeWithShortRetry(
                    activity.applicationContext as Context,
                    ds,
                    EditProfileResponseHandler(activity, 0), { EditProfileResponseHandler(activity, 1)(it.message.toString()) },
                    SwitchSupplier(2), 
                )
            }

            // ================= 1 =================
            1 -> {
                // context and data hold Ref.ObjectRef wrappers, so their element values are read
                // at click time rather than when the handler was built. A value changed after
                // construction is the one that gets sent.
                val ds = ApiClient.getInstance()
                    .deleteUser(
                        (this.context as Ref.ObjectRef<*>).element as String?,
                        (this.data as Ref.ObjectRef<*>).element as String?
                    )
                val settingActivity = this.listener as SettingActivity
                // Success goes to SwitchCallback type 2 of the settings activity, and failure goes
                // to ResultCallback type 4.
                subscribeWithShortRetry(
                    settingActivity.applicationContext as Context,
                    ds,
                    SwitchCallback(settingActivity, 2), ResultCallback(4),
                    SwitchSupplier(9)
                )
            }

            // ================= 2 =================
            2 -> {
                // Cases 2 to 7 each build an intent for StickerPackDetailActivity carrying the
                // pack's unique_key under "uniqueKey". None of them starts it here; each hands the
                // intent to its listener instead.
                val intent = Intent(
                    this.context as Context?,
                    StickerPackDetailActivity::class.java
                )
                intent.putExtra(
                    "uniqueKey",
                    (this.data as MixStickerPackModel).unique_key
                )
                (this.listener as CommunityActionHandler)
                    .invoke(intent)
            }

            // ================= 3 =================
            3 -> {
                val intent = Intent(
                    this.context as Context?,
                    StickerPackDetailActivity::class.java
                )
                intent.putExtra(
                    "uniqueKey",
                    (this.data as MixStickerPackModel).unique_key
                )
                (this.listener as (Intent) -> Unit).invoke(intent)
            }

            // ================= 4 =================
            4 -> {
                val intent = Intent(
                    this.context as Context?,
                    StickerPackDetailActivity::class.java
                )
                // Here the key comes from a BestRandom rather than a MixStickerPackModel.
                intent.putExtra(
                    "uniqueKey",
                    (this.data as BestRandom).unique_key
                )
                (this.listener as StickerPackDetailCallbacks).invoke(intent)
            }

            // ================= 5 =================
            5 -> {
                val intent = Intent(
                    this.context as Context?,
                    StickerPackDetailActivity::class.java
                )
                // Cases 5 and 7 also pass the pack name along with the intent.
                intent.putExtra(
                    "uniqueKey",
                    (this.data as MixStickerPackModel).unique_key
                )
                (this.listener as LikeActionHandler)
                    .invoke(
                        intent,
                        (this.data as MixStickerPackModel).name
                    )
            }

            // ================= 6 =================
            6 -> {
                val intent = Intent(
                    this.context as Context?,
                    StickerPackDetailActivity::class.java
                )
                // Here data is a StickerPackData.
                intent.putExtra(
                    "uniqueKey",
                    (this.data as StickerPackData).unique_key
                )
                (this.listener as (Intent) -> Unit).invoke(intent)
            }

            // ================= 7 =================
            7 -> {
                val intent = Intent(
                    this.context as Context?,
                    StickerPackDetailActivity::class.java
                )
                intent.putExtra(
                    "uniqueKey",
                    (this.data as MixStickerPackModel).unique_key
                )
                (this.listener as PackActionHandler)
                    .invoke(
                        intent,
                        (this.data as MixStickerPackModel).name
                    )
            }

            // ================= 8 =================
            8 -> {
                // The new name is written to the visible label first and then to the stored person
                // list.
                val selectImageActivity = this.context as SelectImageActivity
                (selectImageActivity.binding.nameText as TextView).text =
                    (this.data as EditText).text.toString()

                val persons = PersonStore.instance().getPersons()

                // Every person whose id equals personId is renamed, so duplicate ids all change.
                // With no match, the list is saved back unchanged.
                for (i in persons.indices) {
                    if (persons[i].id == selectImageActivity.personId) {
                        persons[i].name =
                            (this.data as EditText).text.toString()
                    }
                }

                // Writing the list back is what persists the rename, and the dialog closes only
                // after that write.
                PersonStore.instance().setPersons(persons)
                (this.listener as Dialog).dismiss()
            }

            // ================= 9 =================
            9 -> {
                val activity = this.context as CropActivity
                // The overlay is made visible and its animation started before the crop bitmap is
                // taken and detection begins.
                activity.binding.overlay.visibility = View.VISIBLE
                activity.binding.overlay.startAnimation(this.data as Animation)

                val outputBitmap =
                    activity.binding.cropImageView.outputBitmap
                // The crop result is stored on the activity before the null check, and a null
                // result throws a NullPointerException at the next line.
                activity.bitmap = outputBitmap
                val bitmap = outputBitmap!!

                val detector = this.listener as ImageDetector
                // elapsedRealtime gives the start time that is passed to the logging call below.
                val start = SystemClock.elapsedRealtime()

                val inputImage = BitmapImage(bitmap)

                zzmu.zza(
                    zzms.zzb("vision-common"),
                    -1,
                    1,
                    start,
                    bitmap.height,
                    bitmap.width,
                    bitmap.allocationByteCount,
                    0
                )

                // Closed detectors and images under 32px fail without running detection
                val task: Task<*> = synchronized(detector) {
                    Preconditions.checkNotNull(inputImage, "InputImage can not be null")
                    // Holding the detector's lock keeps the closed check and the submit together
                    // against any other code that locks the same detector. For example, a 40×20
                    // crop gets a failed task because its height is under 32.
                    if (detector.closed.get()) {
                        Tasks.forException<Any>(VisionException("This detector is already closed!"))
                    } else if (inputImage.width >= 32 && inputImage.height >= 32) {
                        // DetectCallable runs on the detector's executor and can be cancelled
                        // through the detector's cancellation token source.
                        detector.taskRunner.submit(
                            detector.executor,
                            DetectCallable(detector, inputImage),
                            detector.cancellationTokenSource.token
                        )
                    } else {
                        Tasks.forException<Any>(VisionException("InputImage width and height should be at least 32!"))
                    }
                }

                // A closed detector, a too-small image and errors from detection itself all reach
                // TaskDispatcher type 16 with the activity. Success goes to type 15, wrapping
                // SwitchCallback type 5.
                task
                    .addOnSuccessListener(
                        TaskDispatcher(SwitchCallback(activity, 5), 15)
                    )
                    .addOnFailureListener(
                        TaskDispatcher(activity, 16)
                    )
            }

            // ================= 10 =================
            10 -> {
                // The new TextView is created from the holder's TextView context, so it resolves
                // resources through that same context.
                val viewContext =
                    (this.listener as TextViewHolder).textView.context
                val adapter = this.context as MixedItemAdapter

                val textView = TextView(viewContext)
                val text = this.data as String

                textView.text = text
                // setTextSize(float) takes scaled pixels, so the rendered bitmap grows with the
                // user's font scale.
                textView.textSize = 100f
                textView.setTextColor(Color.BLACK)

                // UNSPECIFIED specs let the TextView take its natural size. Layout must follow
                // measure before draw so that the text is placed within those bounds.
                textView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                textView.layout(
                    0,
                    0,
                    textView.measuredWidth,
                    textView.measuredHeight
                )

                // The bitmap is exactly the measured size, and an ARGB_8888 bitmap starts
                // transparent, so only the black text is drawn. createBitmap throws if either
                // measured dimension is zero.
                val bitmap = Bitmap.createBitmap(
                    textView.measuredWidth,
                    textView.measuredHeight,
                    Bitmap.Config.ARGB_8888
                )

                val canvas = Canvas(bitmap)
                textView.draw(canvas)

                (adapter.emojiAddCallback as EmojiAddCallback)
                    .invoke(text, bitmap)
            }

            // ================= 11 =================
            11 -> {
                s1.T(
                    this.context as s1?,
                    this.data as Activity?,
                    this.listener as com.applovin.impl.sdk.j_2?,
                    view as View
                )
            }

            // ================= DEFAULT =================
            else -> {
                (this.context as Dialog).dismiss()
                // The pop-up dialog is dismissed before any action, so an unknown strtype just
                // closes it and does nothing else.
                val data = this.data as PopUpData
                val strtype = data.strtype
                val exploreFragment = this.listener as ExploreFragment

                when (strtype) {

                    "newfeature" -> {
                        // newfeature acts only when action_value is ai_avatar_maker; any other
                        // value does nothing.
                        if (data.action_value == "ai_avatar_maker") {
                            exploreFragment.openAvatarMaker()
                        }
                    }

                    "appurl" -> {
                        val intent = Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(data.action_value)
                        )
                        // Both URL branches catch ActivityNotFoundException when no app handles
                        // the VIEW intent, and show a toast instead. The literal 1 is
                        // Toast.LENGTH_LONG.
                        try {
                            exploreFragment.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(
                                exploreFragment.activity,
                                "unable to find market app",
                                1
                            ).show()
                        }
                    }

                    "inappp" -> {
                        // lazyAdLoader.value creates the loader on first access. The purchase is
                        // for the product id remove_ads, and its result goes to PurchaseCallback
                        // type 1.
                        exploreFragment.lazyAdLoader.value.launchPurchase(
                            exploreFragment.requireActivity(),
                            "remove_ads",
                            PurchaseCallback(exploreFragment, 1)
                        )
                    }

                    "socialurl" -> {
                        val uri = Uri.parse(data.action_value)
                        val intent = Intent(
                            "android.intent.action.VIEW",
                            uri
                        )
                        try {
                            exploreFragment.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(
                                exploreFragment.activity,
                                "problem in opening social link",
                                1
                            ).show()
                        }
                    }

                    "searchpage" -> {
                        val bundle = Bundle()
                        bundle.putString(
                            "searchtext",
                            data.action_value
                        )
                    }

                    "stickerpack" -> {
                        // This branch puts the pack key under the extra name unique_key.
                        val intent = Intent(
                            exploreFragment.activity,
                            StickerPackDetailActivity::class.java
                        )
                        intent.putExtra(
                            "unique_key",
                            data.action_value
                        )
                        exploreFragment.startActivity(intent)
                    }
                }
            }
        }
    }
}
