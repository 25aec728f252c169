/*
 * Shows one saved sticker pack as a grid and, when opened with save flags, first adds or replaces
 * a sticker in it. onCreate reads the intent extras, loads the local pack and its created-pack
 * record, syncs an unsynced pack, and then takes one path: copy a sticker from another pack, merge
 * a GIF with ffmpeg, or write a static webp that either replaces the sticker at a position or is
 * appended. Server changes go through the retry helpers, with numbered callback objects that
 * receive this activity. Local changes go through updateStickerPack and then refreshStickerList.
 * onResume reloads stickerPack from the store each time, while createdStickerPack is read only
 * once in onCreate.
 */
package com.zennevik.minovan.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiTypeAdapter
import app.ads.AdManager
import app.zaltavik.FfmpegCallback
import app.zaltavik.GifMerger
import app.databinding.ActivityBinding
import app.utils.BitmapSaver.loadBitmap
import app.callbacks2.SwitchSupplier
import app.callbacks2.PersonStore
import app.callbacks2.ResponseHandler
import app.callbacks2.ResultHandler
import app.callbacks2.activityStack
import app.callbacks2.debugLog
import app.callbacks2.finishAllActivities
import app.callbacks2.getSimCountry
import app.callbacks2.logSelectContent
import app.callbacks2.requestInAppReview
import app.callbacks2.subscribeToSubscriptionFlow
import app.callbacks2.subscribeWithLongRetry
import app.callbacks2.subscribeWithShortRetry
import app.callbacks2.uploadPack
import app.callbacks3.AdLoadFlowCoroutine
import app.callbacks3.ErrorToastTask
import app.callbacks3.SaveStickerCoroutine
import app.callbacks3.SavedStickerCallback
import app.callbacks3.StickerAddHandler
import app.callbacks3.StickerDetailAction
import app.callbacks3.StickerDetailCallback
import app.callbacks3.StickerDetailClickListener
import app.dialogs.LoadingDialog
import app.utils.BitmapSaver.saveBitmap
import app.utils.BitmapSaver.saveTrayIcon
import app.utils.BitmapSaver.saveTrayImage
import app.call.ApiCall
import app.network.ApiClient
import helpers.ViewBindingHelper
import app.ui.enableEdgeToEdge
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.zennevik.minovan.R.anim
import com.zennevik.minovan.R.integer
import com.zennevik.minovan.R.layout.activity_saved_sticker_detail
import com.zennevik.minovan.R.string.test_native
import com.zennevik.minovan.model.CreatedPackModel
import com.zennevik.minovan.model.PackImageAdd
import com.zennevik.minovan.model.ShareCommunityResponse
import com.zennevik.minovan.whatsappCode.Sticker
import com.zennevik.minovan.whatsappCode.StickerPack
import com.zennevik.minovan.whatsappCode.getCreatedPackById
import com.zennevik.minovan.whatsappCode.getStickerPackById
import com.zennevik.minovan.whatsappCode.updateStickerPack
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The many small numbered helper objects (callbacks, actions, click listeners) each receive this
 * activity, so they read and change its public fields and call its public methods.
 */
class SavedStickerDetailActivity : AppCompatActivity() {
    /**
     * This is the pack id taken from the "identifier" extra. If the extra is missing, toString on
     * the null result gives the text "null", and the pack lookups then use that text.
     */
    lateinit var identifier: String
    /**
     * Set in onCreate and replaced on every onResume. The !! on the lookup throws if no pack has
     * this identifier.
     */
    lateinit var stickerPack: StickerPack
    /**
     * isSave, isAnimated and isStickerToOtherPack come from intent extras that default to false.
     * isStickerToOtherPack is checked first in onCreate, so when it is set, isSave is ignored.
     */
    var isSave = false
    var isAnimated = false
    var isStickerToOtherPack: Boolean = false
    /**
     * In the static save path, a non-empty value makes the sticker a replacement instead of an
     * append. The local replacement parses it with toInt, so text that is not a number throws
     * NumberFormatException.
     */
    private var stickerPosition: String? = ""
    /**
     * Sent to editPackImage when a sticker is replaced on the server. A null value is sent as the
     * text "null".
     */
    private var imageId: String? = ""
    /**
     * Created in onCreate before any path shows it. Calling show or dismiss earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: LoadingDialog

    /**
     * Path of the source file that is copied into this pack when a sticker comes from another
     * pack.
     */
    private var stickerPath: String? = ""
    /**
     * Runs on the IO dispatcher and is separate from lifecycleScope, so work launched here is not
     * cancelled by the activity's lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Set by openCamera to the file the camera writes into. It is cleared to null when the file
     * cannot be created.
     */
    var tempImageFile: File? = null
    /**
     * These launchers are registered as field initialisers because registerForActivityResult must
     * be called before the activity reaches STARTED. Each result is handed to a
     * StickerDetailCallback with its own code (1, 3 and 4 here).
     */
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), StickerDetailCallback(this, 1)::onActivityResult)
    val videoPickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), StickerDetailCallback(this, 3)::onActivityResult)
    val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), StickerDetailCallback(this, 4)::onActivityResult)

    /**
     * Created-pack record for the same identifier, loaded once in onCreate and not reloaded in
     * onResume. Its privateKey, isCreated and community_id decide whether changes go to the
     * server.
     */
    lateinit var createdStickerPack: CreatedPackModel

    /**
     * TakePicture writes the photo into the URI passed to launch. The result is handed to
     * StickerDetailCallback with code 5.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(), StickerDetailCallback(this, 5)::onActivityResult)

    /**
     * Registered in onCreate, which is still before STARTED, with result code 2. Other code
     * reaches it through whatsAppStickerActivity.
     */
    private lateinit var pickImageLauncher: ActivityResultLauncher<Intent>

    /**
     * Each resume re-reads the pack and rebuilds the adapter, so changes made on other screens or
     * by server callbacks show up. It also asks for an in-app review on every resume.
     */
    override fun onResume() {
        super.onResume()
        requestInAppReview(this)
        // Reads the extra again instead of using the identifier field; both come from the same
        // "identifier" extra.
        stickerPack = getStickerPackById(intent.getStringExtra("identifier").toString())!!
        refreshStickerList()
    }
    lateinit var binding: ActivityBinding

    /**
     * Creates a uniquely named PNG in filesDir/temp_files, turns it into a content URI through
     * FileProvider, and launches TakePicture with it. If no activity resolves
     * ACTION_IMAGE_CAPTURE, nothing happens.
     */
    fun openCamera() {
        // Create intent to launch camera
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Ensure there is a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create file for storing the image
            try {

                // Create a temporary file for saving the captured image
                val tempImageDir = File(filesDir, "temp_files")
                // The directory must exist before createTempFile, which throws IOException for a
                // missing directory.
                if (!tempImageDir.exists()) {
                    tempImageDir.mkdirs()
                }
                // The file name starts with "original", ends with ".png", and has a unique middle
                // part. On IOException the field is cleared and a toast is shown.
                tempImageFile =File.createTempFile("original", ".png", tempImageDir)

            } catch (ex: IOException) {
                tempImageFile = null
                Toast.makeText(this, "Could not create the photo file", Toast.LENGTH_SHORT).show()
            }

            // Continue only if the file isn't null
            tempImageFile?.also {
                // Get URI using FileProvider
                val photoURI = FileProvider.getUriForFile(this, "com.zennevik.minovan.filecontentprovider", it)
                // getUriForFile throws IllegalArgumentException unless the authority string
                // matches a FileProvider declared for this app that covers the temp_files
                // directory.
                cameraLauncher.launch(photoURI)
            }
        }
    }

    /**
     * Uploads one sticker file as the c_image part through addPackImages, together with the stored
     * user id, the token and the pack's community_id. A response goes to StickerAddHandler, which
     * gets isAnimated, the gif and webp names and the bitmap. Errors go to SavedStickerCallback
     * code 5. The bitmap is forced with !!, so a null bitmap throws after the call is built but
     * before it is subscribed.
     */
    fun uploadPackImage(
        finalFile: File,
        community_id: String,
        isAnimated: Boolean,
        gif: String,
        webp: String,
        loadBitmap: Bitmap?
    ) {

        val finalRequestBody = finalFile.asRequestBody("application/json".toMediaTypeOrNull())
        val finaMultipartBody = MultipartBody.Part.createFormData("c_image", finalFile.name, finalRequestBody)

        // Credentials are read from PersonStore each time, so a sign-in or sign-out between calls
        // is picked up.
        val userId = PersonStore.instance.userId
        val token = PersonStore.instance.token

        val response: ApiCall<PackImageAdd> =ApiClient.instance().addPackImages(
            userId.toRequestBody("text/plain".toMediaTypeOrNull()),
            token.toRequestBody("text/plain".toMediaTypeOrNull()),
            community_id.toRequestBody("text/plain".toMediaTypeOrNull()),
            finaMultipartBody
        )
        debugLog("packId : $community_id")
        debugLog("packId : ${finalFile.absolutePath}")


        subscribeWithShortRetry(this, response,
            StickerAddHandler(this, isAnimated,gif,webp,loadBitmap!!),
            SavedStickerCallback(this, 5),
            SwitchSupplier(8)
        )
    }

    /**
     * Appends a sticker to the local pack. Its imageId is the type as text, so the defaultPosition
     * of 0 gives "0". The cast expects the pack's list to be an ArrayList; that same list is
     * changed and then assigned back.
     */
    fun addStickerToPack(webp: String, type: Int, loadBitmap: Bitmap?) {

        val stickers = stickerPack.stickers as ArrayList<Sticker>
        stickers.add(
            Sticker(
                imageFileName = webp,
                emojis = mutableListOf(),
                imageId = "$type"
            )
        )
        stickerPack.stickers = stickers

        // Only a pack without a tray image gets one, made from this sticker's bitmap. Here a null
        // bitmap throws, while a pack that already has a tray image never reads the bitmap.
        if (stickerPack.trayImageFile.isEmpty()) {
            saveTrayIcon(applicationContext, loadBitmap!!, stickerPack.identifier)
            val trayImage = saveTrayImage(
                applicationContext, loadBitmap, identifier
            )
            stickerPack.trayImageFile = trayImage
        }

        // The pack is saved before the dialog is dismissed and the grid rebuilt, so the new
        // adapter reads the stored state.
        updateStickerPack(stickerPack)
        dialog.dismiss()
        refreshStickerList()

        // The !! on model is only reached when createdStickerPack has a privateKey.
        val model = getCreatedPackById(identifier)
        // If pack is created then share it.
        if (createdStickerPack.privateKey.isNotEmpty()) {
            if (model!!.isCreated == true) {
                // The icon and tray are sent only when this add made the first sticker. For
                // example, adding to an empty pack gives size 1 and submits; the next add gives
                // size 2 and does not.
                if((stickerPack.stickers as ArrayList<Sticker>).size==1){
                    submitCommunityPack(
                        createdStickerPack.community_id,
                        stickerPack.publisher,
                        stickerPack.name,
                        createdStickerPack.isPublic.toString(),
                        stickerPack.identifier,
                        "custom_icon.png",
                        stickerPack.trayImageFile,
                    )
                }
            }
        }
        // Runs after every add, so a pack that is created locally but has no privateKey is
        // uploaded once it has stickers.
        checkAndSyncPack()
    }


    /**
     * Sends the pack's details to editPack as text parts, plus icon_image and tray_image files
     * from filesDir/identifier. When a name is empty, a part with an empty body and an empty file
     * name is sent, so the request always carries both fields. A response goes to
     * SavedStickerCallback code 6 and errors to code 7.
     */
    fun submitCommunityPack(serverIdString: String, publisherName: String, packName: String, isPublic: String, identifier: String, packIconName: String, packTrayIconName: String) {

        dialog.show()


        // Plain text part
        val androidString = "android"
        // The platform field is always the fixed text "android".
        val requestFile = androidString.toRequestBody("text/plain".toMediaTypeOrNull())

        // Create MultipartBody.Part for packIcon
        val packIconPart = if (packIconName.isNotEmpty()) {
            val packIconFile = File(filesDir, "$identifier/$packIconName")
            // Create RequestBody for the file
            val requestBody = packIconFile.asRequestBody("application/json".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("icon_image", packIconFile.name, requestBody)

        } else {
            // Without an icon name, send an empty part
            val emptyRequestBody = ("").toRequestBody("application/json".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("icon_image", "", emptyRequestBody)
        }

        // Create MultipartBody.Part for packTrayIcon
        val packTrayIconPart = if (packTrayIconName.isNotEmpty()) {
            val packTrayIconFile = File(filesDir, "$identifier/$packTrayIconName")
            // Create RequestBody for the file
            val requestBody = packTrayIconFile.asRequestBody("application/json".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("tray_image", packTrayIconFile.name, requestBody)

        } else {
            // Without a tray icon name, send an empty part
            val emptyRequestBody = ("").toRequestBody("application/json".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("tray_image", "", emptyRequestBody)
        }

        // Call the API with all parts
        val response = ApiClient.instance().editPack(
            PersonStore.instance.userId.toRequestBody("text/plain".toMediaTypeOrNull()),
            PersonStore.instance.token.toRequestBody("text/plain".toMediaTypeOrNull()),
            serverIdString.toRequestBody("text/plain".toMediaTypeOrNull()),
            publisherName.toRequestBody("text/plain".toMediaTypeOrNull()),
            packName.toRequestBody("text/plain".toMediaTypeOrNull()),    // Sticker pack name
            isPublic.toRequestBody("text/plain".toMediaTypeOrNull()),  // Pack status as a string
            requestFile,                                               // Platform
            packIconPart,                                                // Sticker icon
            packTrayIconPart                                             // Tray icon
        )

        // Subscribe with retry logic
         subscribeWithShortRetry(
            this,
            response,
             SavedStickerCallback(this, 6),
             SavedStickerCallback(this, 7),
             SwitchSupplier(8),
        )
    }

    /**
     * Does nothing without both a user id and a token. With them, the created-pack record must
     * exist because of the !!. A pack marked isCreated but without a privateKey, and holding at
     * least one sticker, is uploaded as a whole through uploadPack, with count callback code 0 and
     * success callback code 1. For example, privateKey "" with isCreated true and 3 stickers shows
     * the dialog and uploads, while 0 stickers skips the upload.
     */
    fun checkAndSyncPack() {
        val userId = PersonStore.instance.userId
        val token = PersonStore.instance.token
        val model = getCreatedPackById(identifier)
        if (userId.isNotEmpty() && token.isNotEmpty()) {
            // If pack is not created then create it.
            if (model!!.privateKey.isEmpty() && model.isCreated == true) {
                val pack = getStickerPackById(identifier)!!
                val stickersList = pack.stickers!!
                if (stickersList.size != 0) {
                    dialog.show()

                    debugLog("identifier : $identifier")

                    uploadPack(
                        applicationContext,
                        identifier,
                        countCallback =  SavedStickerCallback(this, 0),
                        successCallback = SavedStickerCallback(this, 1),
                    )
                }
            } else {
                // Only reads the shared activity stack; nothing is done with it.
                activityStack
            }
        }
    }


    /**
     * Uploads the whole pack to the community endpoint as text parts and one c_image[] part per
     * sticker. The quality is always "70". Animated packs also send custom_icon.png as i_image[],
     * a has-gif flag of "1", and use addAnimatedCommunity instead of addCommunity. statusText is
     * made visible before the call. A response goes to SavedStickerCallback code 2, errors to code
     * 3, and StickerDetailAction code 7 is passed as suppressErrorToast.
     */
    fun shareToCommunity() {
      logSelectContent(id = "","community_share")

        // Sticker Pack Details
        val packName = stickerPack.name.toRequestBody("text/plain".toMediaTypeOrNull())
        val packPublisher = stickerPack.publisher.toRequestBody("text/plain".toMediaTypeOrNull())
        val packIsPublic = createdStickerPack.isPublic.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val packTags = createdStickerPack.tags.toRequestBody("text/plain".toMediaTypeOrNull())
        val packCShareId = createdStickerPack.uniqueKey.toRequestBody("text/plain".toMediaTypeOrNull())
        val packPShareId = createdStickerPack.privateKey.toRequestBody("text/plain".toMediaTypeOrNull())
        val packRef = createdStickerPack.community_id.toRequestBody("text/plain".toMediaTypeOrNull())
        val pPlatform = "android".toRequestBody("text/plain".toMediaTypeOrNull())
        // The SIM country from getSimCountry is sent as the country field.
        val countryText = getSimCountry(this)
        val simCountry = countryText.toRequestBody("text/plain".toMediaTypeOrNull())
        val stickerQuality = "70".toRequestBody("text/plain".toMediaTypeOrNull())
        val packHasGif= "1".toRequestBody("text/plain".toMediaTypeOrNull())

        // Prepare c_image files (list of sticker images)
        val c_imageFiles:Array<MultipartBody.Part?> = arrayOfNulls(stickerPack.stickers!!.size)

        // Prepare i_image files (single image for pack)
        val i_imageFiles :Array<MultipartBody.Part?> = arrayOfNulls(1)

        // The c_image array is sized to the sticker count and every slot is filled here in list
        // order, so no entry stays null. Each file is read from filesDir/identifier/imageFileName.
        stickerPack.stickers!!.forEachIndexed { index,  it ->
            val stickerImageFile = File(filesDir, "${stickerPack.identifier}/${it.imageFileName}")

            val requestBody = stickerImageFile.asRequestBody("image/webp".toMediaTypeOrNull())

            val cImageMultipartBody = MultipartBody.Part.createFormData("c_image[]", stickerImageFile.name, requestBody)
            c_imageFiles[index] = cImageMultipartBody
        }

        // i_imageFiles keeps its single null slot for static packs, but it is passed only in the
        // animated branch, where that slot is filled.
        if(createdStickerPack.isAnimated){
            val packImageFile = File(filesDir, "${stickerPack.identifier}/custom_icon.png")

            val requestBody = packImageFile.asRequestBody("image/png".toMediaTypeOrNull())

            val i_image = MultipartBody.Part.createFormData("i_image[]", packImageFile.name, requestBody)
            i_imageFiles[0] = i_image
        }

        // Initialize the api call variable
        val response: ApiCall<ShareCommunityResponse>

        // Choose between addCommunity or addAnimatedCommunity API based on the sticker pack type
        val hasGIF = createdStickerPack.isAnimated

        // hasGIF is createdStickerPack.isAnimated, not the isAnimated extra, so the stored pack
        // type decides which endpoint is used.
        if (!hasGIF) {
            // API call for non-animated sticker pack
            response = ApiClient.instance().addCommunity(
                packName, packPublisher, packIsPublic, packTags, packCShareId,
                packPShareId, packRef, pPlatform, simCountry, stickerQuality, c_imageFiles
            )
        } else {
            // API call for animated sticker pack
            response = ApiClient.instance().addAnimatedCommunity(
                packName, packPublisher, packIsPublic, packTags, packCShareId,
                packPShareId, packRef, pPlatform, simCountry, stickerQuality, packHasGif, c_imageFiles, i_imageFiles
            )
        }

        // The status text is only made visible here; hiding it is left to the callbacks or the
        // action.
        binding.statusText.visibility = View.VISIBLE
        // Submit the response using subscribeWithLongRetry
        subscribeWithLongRetry(this, response,
            callback = SavedStickerCallback(this, 2),
            errorCallback = SavedStickerCallback(this, 3),
            suppressErrorToast = StickerDetailAction(this, 7)
            )

    }


    /**
     * Builds a new adapter from the current stickerPack on each call, so a pack object replaced by
     * onResume or by a save is shown. ErrorToastTask code 2 is posted to the list, so it runs
     * after the current main-thread work.
     */
    fun refreshStickerList() {

        val callBack = SavedStickerCallback( this, 13)

        val adapter = MultiTypeAdapter(
            stickerPack,
            callBack,
        )
        binding.stickerList.adapter = adapter

        binding.stickerList.post(ErrorToastTask(this, 2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 34 and above, edge-to-edge display is enabled; on older versions a slide
        // transition is set instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14+ uses enableEdgeToEdge()
            enableEdgeToEdge(this)
        } else {
            overridePendingTransition(anim.slide_in_right, anim.slide_out_left)
        }

        // The layout is inflated without a parent and its children are looked up one by one. A
        // missing id throws NullPointerException naming the resource.
        val rootView = layoutInflater.inflate(activity_saved_sticker_detail, null, false)

        // Looks up a required child view and fails like a generated view binding when it is missing.
        fun requireChild(id: Int): View =
            ViewBindingHelper.findChildViewById(id, rootView)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

        val adContainer = requireChild(2131296342) as LinearLayout
        val shareLayout = requireChild(2131296353) as LinearLayout
        val iconImage = requireChild(2131296354) as ImageView
        val labelText = requireChild(2131296355) as TextView
        val backButton = requireChild(2131296407) as ImageButton
        val removeButton = requireChild(2131296605) as ImageButton
        requireChild(2131296684) as LinearLayout
        val primaryButton = requireChild(2131296801) as ImageButton
        val titleText = requireChild(2131297184) as TextView
        requireChild(2131297220) as ProgressBar
        val publisherText = requireChild(2131297227) as TextView
        val secondaryButton = requireChild(2131297316) as ImageButton
        val statusText = requireChild(2131297321) as TextView
        val moreButton = requireChild(2131297324) as ImageButton
        val nativeAdView = requireChild(2131297339) as TemplateView
        val stickerList = requireChild(2131297373) as RecyclerView
        val uniqueKeyText = requireChild(2131297506) as TextView
        // The root of this layout must be a ConstraintLayout, or the cast throws
        // ClassCastException.
        val rootLayout = rootView as ConstraintLayout
        binding = ActivityBinding(
            rootLayout, adContainer, shareLayout, iconImage, labelText, backButton, removeButton,
            primaryButton, titleText, publisherText, secondaryButton, statusText, moreButton,
            nativeAdView, stickerList, uniqueKeyText
        )
        setContentView(rootLayout)
        // The dialog must exist before checkAndSyncPack and the save paths below, because they may
        // show it.
        dialog = LoadingDialog(this, "Please wait...")

        finishAllActivities()

        // Load ad, if available.
        val adLoader = Ref.ObjectRef<AdLoader>()
        // The native ad loader is built at once, and its holder is passed to the coroutine that
        // performs the load.
        adLoader.element = AdLoader.Builder(this, getString(test_native))
            .forNativeAd(StickerDetailCallback(this, 0))
            .build()

        // The lazy value comes from StickerDetailAction code 0 and is computed only when the
        // coroutine first reads it. The coroutine runs on lifecycleScope, so it is cancelled when
        // the activity is destroyed.
        val adLoaderLazy = lazy(StickerDetailAction(this, 0))
        lifecycleScope.launch(block = { AdLoadFlowCoroutine(adLoaderLazy, adLoader).load() })

        // The banner goes into adContainer, and MainActivity.showAds is passed along to decide
        // whether ads are shown.
        AdManager.loadBannerAd(this, binding.adContainer, MainActivity.showAds)

        // Set sticker pack identifier.
        identifier = intent.getStringExtra("identifier").toString()
        isSave = intent.getBooleanExtra("isSave", false)
        isAnimated = intent.getBooleanExtra("isAnimated", false)
        isStickerToOtherPack = intent.getBooleanExtra("isStickerToOtherPack", false)
        // stickerPosition and imageId may be null when their extras are missing.
        stickerPosition = intent.getStringExtra("stickerPosition")
        imageId = intent.getStringExtra("imageId")

        // Get sticker pack.
        stickerPack = getStickerPackById(identifier)!!

        // Get processing sticker pack.
        createdStickerPack =getCreatedPackById(identifier)!!

        val model = getCreatedPackById(identifier)
        val userId: String = PersonStore.instance.userId
        val token: String = PersonStore.instance.token

        // Runs before the save paths, so an unsynced pack is uploaded with its existing stickers
        // before a new one is added.
        checkAndSyncPack()

        if (isStickerToOtherPack) {

            stickerPath = intent.getStringExtra("sticker_path")
            // The name uses whole seconds; for example, 12345678 ms gives custom_12345.webp.
            val webp = "custom_${System.currentTimeMillis() / 1000}.webp"
            val sourceFile = File(stickerPath!!)
            val webpFile = File("${filesDir}/${identifier}/$webp")
            // copyTo without overwrite throws if a file with that name already exists, such as
            // when two copies happen within the same second. The !! on stickerPath throws if the
            // sticker_path extra is missing.
            sourceFile.copyTo(webpFile)

            // Launch a coroutine in the provided scope.
            scope.launch(block = SaveStickerCoroutine(this, userId, token, model, webpFile, webp))

        } else {
            // The dialog shown here is dismissed by the local paths below or is left to the server
            // callbacks.
            if (isSave) {
                val userId = PersonStore.instance.userId
                val token = PersonStore.instance.token
                dialog.show()
                // For animated stickers, custom.png from temp_files is laid over custom.gif and
                // written to temp.gif. The result goes through FfmpegCallback code 22 to a
                // ResultHandler that holds the identifier and credentials.
                if (isAnimated) {
                    val callback = ResultHandler(
                        this,
                        identifier, userId, token, 1
                    )
                    val tempImagesDir = File(filesDir, "temp_files")
                    val mergedGifPath = tempImagesDir.absolutePath + "/temp.gif"
                    val mergedGifFile = File(mergedGifPath)
                    // The old output is deleted first because ffmpeg will not overwrite an
                    // existing output file without -y. delete returns false without error when
                    // there is no file.
                    mergedGifFile.delete()

                    // overlay puts the second input over the first, split makes two copies of the
                    // result, palettegen builds a colour palette from one copy, and paletteuse
                    // applies it to the other to produce the GIF colours.
                    val cmd = "-i ${tempImagesDir.absolutePath}/custom.gif -i ${tempImagesDir.absolutePath}/custom.png " +
                            "-filter_complex \"[0][1]overlay=format=auto,split[a][b];[a]palettegen[p];[b][p]paletteuse\" ${mergedGifFile.absolutePath}"
                    GifMerger.mergeImageToGif(cmd, FfmpegCallback(callback, 22))



                } else {
                    // This png name is used for the cache eviction and to derive the webp name;
                    // for example, custom_12345.png gives custom_12345.webp.
                    val gif="custom_${System.currentTimeMillis() / 1000}.png"

                    val fileNew=  Uri.fromFile(File(filesDir, "${stickerPack.identifier}/${gif}"))
                    // Removes any cached image Fresco holds for this file URI, so an old image
                    // under the same name is not shown.
                    Fresco.getImagePipeline().evictFromCache(fileNew)


                    val loadBitmap = loadBitmap(applicationContext, "custom.png")
                    val lastIndexOf: Int = gif.lastIndexOf(".")
                    val webp = "${gif.substring(0, lastIndexOf)}.webp"
                    debugLog(webp)

                    // Save the custom image as webp in the pack folder.
                    val intoCustomIdPack = File(applicationContext.filesDir,identifier)
                    // The pack folder must exist before saveBitmap writes the webp into it.
                    if (!intoCustomIdPack.exists()) {
                        intoCustomIdPack.mkdirs()
                    }
                    saveBitmap("${applicationContext.filesDir}/$identifier/$webp", loadBitmap)


                    val model = getCreatedPackById(identifier)
                    // Appended stickers always get the type defaultPosition, which is stored by
                    // addStickerToPack as imageId "0".
                    val type= defaultPosition


                    // A non-empty position replaces an existing sticker; a null or empty one
                    // appends a new one.
                    if (!stickerPosition.isNullOrEmpty()) {
                        debugLog("edit_sticker_else_0 : $stickerPosition")
                        // With credentials and a created pack that has a privateKey, the
                        // replacement goes only through the server call, using the existing
                        // sticker's imageId. A null imageId is sent as the text "null".
                        if (userId.isNotEmpty() && token.isNotEmpty() && createdStickerPack.privateKey.isNotEmpty() && model!!.isCreated == true) {
                            // If pack is created then update the sticker on the server.
                            if (createdStickerPack.privateKey.isNotEmpty()) {
                                if (model!!.isCreated == true) {
                                    val packIdentifier = stickerPack.identifier
                                    val position = stickerPosition.toString()

                                    val packImage = File(filesDir, "$packIdentifier/$webp")
                                    val cImageRequestBody = packImage.asRequestBody("application/json".toMediaTypeOrNull())
                                    val cImageMultipartBody = MultipartBody.Part.createFormData("c_image", packImage.name, cImageRequestBody)

                                    // Replaces the server image identified by imageId with the new
                                    // webp. ResponseHandler gets the position and the webp name,
                                    // and errors go to SavedStickerCallback code 4.
                                    val response =ApiClient.instance().editPackImage(
                                        PersonStore.instance.userId.toRequestBody("text/plain".toMediaTypeOrNull()),
                                        PersonStore.instance.token.toRequestBody("text/plain".toMediaTypeOrNull()),
                                        imageId.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                                        cImageMultipartBody
                                    )

                                    subscribeWithShortRetry(this@SavedStickerDetailActivity, response,
                                        ResponseHandler(this, position,webp,1),
                                        SavedStickerCallback(
                                            this@SavedStickerDetailActivity,
                                            4
                                        ),
                                        SwitchSupplier(8),
                                    )

                                }
                            }
                        } else {
                            // Without server access, the sticker is replaced in place with an
                            // empty imageId. For example, position "2" replaces the third sticker,
                            // and a position past the end throws IndexOutOfBoundsException.
                            val stickers = stickerPack.stickers as ArrayList<Sticker>
                            val sticker = Sticker(
                                imageFileName = webp,
                                emojis = ArrayList<String>(),
                                imageId = ""
                            )
                            stickers[stickerPosition!!.toInt()] = sticker
                            stickerPack.stickers = stickers

                            updateStickerPack(stickerPack)
                            dialog.dismiss()
                            refreshStickerList()
                        }

                    } else {
                        // Server upload needs credentials, a privateKey and a record marked as
                        // created. Every other combination appends locally through
                        // addStickerToPack.
                        val webpFile = File(filesDir, "${stickerPack.identifier}/$webp")

                        // If user is verified then add sticker to server first.
                        if (userId.isNotEmpty() && token.isNotEmpty()) {
                            // If pack is created then share it.
                            if (createdStickerPack.privateKey.isNotEmpty()) {
                                if (model!!.isCreated == true) {
                                    uploadPackImage(webpFile, model.community_id,isAnimated,gif,webp,loadBitmap)
                                } else {
                                    addStickerToPack(webp, type, loadBitmap)
                                }
                            } else {
                                addStickerToPack(webp, type, loadBitmap)
                            }
                        } else {
                            addStickerToPack(webp, type, loadBitmap)
                        }
                    }
                }
            }
        }

        binding.backButton.setOnClickListener(StickerDetailClickListener( this, 4))
        // The column count comes from an integer resource, so it can differ between
        // configurations.
        var numColumns = resources.getInteger(integer.detail_page_column_count)

        var gridLayoutManager= GridLayoutManager(this, numColumns)
        binding.stickerList.layoutManager = gridLayoutManager

        // create the launcher object.
        pickImageLauncher = registerForActivityResult(StartActivityForResult(), StickerDetailCallback(this, 2)::onActivityResult)

        binding.titleText.text = stickerPack.name

        // show publisher label
        binding.publisherText.visibility = View.VISIBLE
        // show sticker pack publisher name
        binding.publisherText.text = stickerPack.publisher

            // hide the primary button
            binding.primaryButton.visibility = View.GONE


        binding.primaryButton.setOnClickListener(StickerDetailClickListener( this, 0))

        binding.secondaryButton.visibility = View.VISIBLE
        binding.secondaryButton.setOnClickListener(StickerDetailClickListener( this, 1))

        // Set shared unique key
        if (createdStickerPack.uniqueKey.isNotEmpty()) {
            // The key is shown with a single leading space, and the view is hidden when the key is
            // empty.
            binding.uniqueKeyText.text = " " + createdStickerPack.uniqueKey
            binding.uniqueKeyText.visibility = View.VISIBLE
        } else {
            binding.uniqueKeyText.visibility = View.GONE
        }
        binding.uniqueKeyText.setOnClickListener(StickerDetailClickListener( this, 2))

        // Show remove button if pack is created.
        if (createdStickerPack.isCreated==true) {
            // The remove button is shown only when isCreated is exactly true; false and null both
            // hide it.
            binding.removeButton.visibility = View.VISIBLE
        } else {
            binding.removeButton.visibility = View.GONE
        }

        binding.removeButton.setOnClickListener(StickerDetailClickListener( this, 3))

        // Collected on lifecycleScope, so it stops when the activity is destroyed.
        // StickerDetailAction code 8 and SavedStickerCallback code 11 are handed to the flow
        // helper.
        subscribeToSubscriptionFlow(
            lifecycleScope,
            SwitchSupplier(8),
            StickerDetailAction(
                this@SavedStickerDetailActivity,
                8
            ),
            SavedStickerCallback(this@SavedStickerDetailActivity, 11)
        )

        // on share button click
        binding.shareLayout.setOnClickListener(StickerDetailClickListener( this, 5))

        // on more button click
        binding.moreButton.setOnClickListener(StickerDetailClickListener( this, 6))
    }

    companion object {
        /**
         * Type value for appended stickers; it is stored as their imageId text.
         */
        const val defaultPosition = 0
    }

    /** The WhatsApp add-pack launcher (its result goes to StickerDetailCallback 2). */
    val whatsAppStickerActivity: ActivityResultLauncher<Intent>
        get() = pickImageLauncher
}
