/*
 * Lets the user pick a photo, edit it in a crop view, upload it for a token, and then, after a
 * rewarded ad, fetch the processed result and open the sticker editor. The picker callback fills
 * originalBitmap and imagePath. The edit buttons switch between an editing state and a preview
 * state. onSubmitClick starts uploadImage when no token exists, and shows the ad once adReady is
 * set. token and pendingSubmit decide which side finishes the flow: if the ad closes before the
 * upload returns, pendingSubmit is set and the upload's success callback does the fetch and
 * navigation instead.
 */
package app.bratatro

import com.zennevik.minovan.R
import G4.LayoutPartFacetStickerBinding

import app.callbacks2.*
import app.network.StickerApi
import app.dialogs.LoadingDialog
import app.ads.AdManager
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import java.io.File

class FacetStickerFragment : Fragment() {
    lateinit var binding: LayoutPartFacetStickerBinding
    lateinit var loadingDialog: LoadingDialog
    var adReady = false
    var adShown = false

    val helper = lazy { this }
    var imagePath: String? = null
    var originalBitmap: Bitmap? = null
    var resultBitmap: Bitmap? = null

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is started,
     * as the Activity Result API requires.
     */
    val imagePicker = registerForActivityResult(PickVisualMedia()) { uri ->
        if (uri != null) {
            val file = File(uri.path!!)
            val inputStream = context?.contentResolver?.openInputStream(uri)
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream?.close()

            // The bitmap is decoded through the content resolver, but the size check uses a File
            // built from the URI path; when that file is not found, nothing is shown and only a
            // log line is written.
            if (file.exists()) {
                // A new picture needs its own upload, so the last picture's token is dropped.
                token = ""
                val fileSizeInBytes = file.length()
                val fileSizeInKB = fileSizeInBytes / 1024
                Log.i("FileSize", "File size: $fileSizeInKB   $bitmap")
                // Integer division by 1024 rounds down. For example, 1,049,599 bytes gives 1024
                // KB, which is shown directly, while 1,536,000 bytes gives 1500 KB, which goes
                // through showSmartBitmap.
                if (fileSizeInKB > 1024) {
                    loadingDialog.show()
                    showSmartBitmap(bitmap)
                } else {
                    originalBitmap = bitmap
                    binding.cropImageView.setImageBitmap(bitmap)
                    imagePath = file.path
                    binding.editToolsLayout.visible()
                    binding.actionsLayout.visible()
                }
            } else {
                Log.i("FileSize", "File does not exist")
            }
        }
    }

    /**
     * Posts the work to the main looper, so it runs after the loading dialog has been shown. The
     * dismiss call sits after the try/catch, so the dialog closes even on failure; in that case
     * the error is only logged and the tool layouts are not made visible by this call.
     */
    private fun showSmartBitmap(originalBitmap: Bitmap) {
        Handler(Looper.getMainLooper()).post {

            try {
                val compressedPath = compressImage(File(imagePath.toString()), originalBitmap)
                imagePath = compressedPath

                val file = File(imagePath!!)
                if (file.exists()) {
                    val fileSizeInBytes = file.length()
                    val fileSizeInKB = fileSizeInBytes / 1024
                    Log.i("mmmmna", "compressFile size: $fileSizeInKB   $compressedPath")
                }

                // The view and originalBitmap get the decoded compressed file, not the bitmap
                // passed in.
                val bitmap = BitmapFactory.decodeFile(compressedPath)
                binding.cropImageView.setImageBitmap(bitmap)
                this.originalBitmap = bitmap
                binding.editToolsLayout.visible()
                binding.actionsLayout.visible()

            } catch (e: Exception) {
                Log.e("ImagePicker", "Error handling image", e)
            }
            loadingDialog.dismiss()
        }
    }

    //upload Image
    var pendingSubmit = false
    /**
     * Holds the id from a successful upload; an empty string means no upload has succeeded yet.
     */
    var token = ""
    /**
     * Needs a non-null imagePath, or the !! throws. It sends the image as the "input_image" part
     * plus three text parts.
     */
    private fun uploadImage() {
        loadingDialog.show()
        val imageFile = File(imagePath!!)
        val map = "application/json".toMediaTypeOrNull()
        val requestBody = RequestBody.create(map, imageFile)
        val imagePart = MultipartBody.Part.createFormData("input_image", imageFile.name, requestBody)

        val mediaType = "android".toRequestBody(map)
        val filter = "70".toRequestBody(map)
        val country = getSimCountry(requireActivity()).toRequestBody(map)

        val call = StickerApi.helper.addBrataTro(
            imagePart, mediaType,filter,country
        )
        subscribeWithShortRetry(requireActivity(), call, { response ->
            Log.i("UploadReponse", "$response")
            // Only status 1 stores a token. Any other status just closes the dialog and leaves
            // token empty, so the next submit uploads again.
            if (response.status==1){
                token = response.id.toString()

                // The ad already closed while waiting. This path re-enables submit, clears the
                // flag, and keeps the dialog open until the fetched result arrives.
                if (pendingSubmit){
                    binding.submitButton.isEnabled = true
                    pendingSubmit=false
                    fetchResponseImage(token, requireContext()) { refineImage ->
                        loadingDialog.dismiss()
                        adShown=false
                        openNextScreen()
                    }
                } else loadingDialog.dismiss()
            } else loadingDialog.dismiss()
        }, { errorMessage ->
            loadingDialog.dismiss()
            Toast.makeText(requireActivity(), "Image Upload Error: $errorMessage", Toast.LENGTH_SHORT).show()
        }, {})
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_part_facet_sticker,null,false)
        binding = LayoutPartFacetStickerBinding.bind(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. adReady is only ever set to true.
        loadInterstitialAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireActivity(), "Please wait...")

        GlobalScope.launch { glBitmap() }

        binding.submitButton.setOnClickListener {
            onSubmitClick()
        }
        // A tap on the empty picture area opens the photo picker.
        binding.cropLayout.setOnClickListener(StickerClickHandler(1, this))
        // This handler and the two rotate handlers switch to the editing state. The rotate buttons
        // also turn the crop view by +90 or -90 degrees.
        binding.editLayout.setOnClickListener {
            binding.cropText.visible()
            binding.editToolsLayout.visible()
            binding.editLayout.gone()
            binding.actionsLayout.visible()
        }
        binding.rotateRightButton.setOnClickListener {
            binding.cropText.visible()
            binding.editToolsLayout.visible()
            binding.editLayout.gone()
            binding.actionsLayout.visible()
            binding.cropImageView.rotateImage(90)
        }
        binding.rotateLeftButton.setOnClickListener {
            binding.cropText.visible()
            binding.editToolsLayout.visible()
            binding.editLayout.gone()
            binding.actionsLayout.visible()
            binding.cropImageView.rotateImage(-90)
        }

        // Returns to the preview state. The view is reset to originalBitmap before getCroppedImage
        // runs.
        binding.cropText.setOnClickListener {
            binding.actionsLayout.visible()
            binding.editLayout.visible()
            binding.cropText.gone()
            binding.editToolsLayout.gone()
            binding.cropImageView.setImageBitmap(originalBitmap)
            getCroppedImage("getCroppedImage")
        }
        // Needs a non-null resultBitmap. The result is saved under filesDir/images, and imagePath
        // points at it, so a later upload sends this file.
        binding.resultText.setOnClickListener {
            binding.actionsLayout.visible()
            binding.editLayout.visible()
            binding.cropText.gone()
            binding.editToolsLayout.gone()
            binding.cropImageView.setImageBitmap(resultBitmap)
            imagePath = checkAndSaveFile(resultBitmap!!, path = File(requireContext().filesDir, "images"))
        }

    }

    /**
     * Example: on a first tap with no token and no ad loaded, the upload starts, and submit stays
     * disabled behind a 20,000 ms dialog. With an ad ready, the upload and the ad run side by
     * side. While pendingSubmit is set, taps only retry the upload if the token is still empty.
     */
    fun onSubmitClick() {
        if (imagePath != null) {

            if (pendingSubmit) {
                if (token.isEmpty()) uploadImage()
                return
            }
            if (token.isEmpty()) {
                uploadImage()
            }

            binding.submitButton.isEnabled = false
            if (adReady) {
                binding.submitButton.isEnabled=true
                showRewardedAd()
            }else{
                val progressDialog = LoadingDialog(requireActivity(),"Ads Loading Please Wait...")
                progressDialog.show()
                Handler(Looper.getMainLooper()).postDelayed({
                    progressDialog.dismiss()
                    binding.submitButton.isEnabled = true
                },20000)
            }
        } else Toast.makeText(requireActivity(),"Please Select Image...",Toast.LENGTH_SHORT).show()
    }

    /** A face sticker upload has given its token (StickerCheckCoroutine reads this). */
    fun isStickerAvailable() = token.isNotEmpty()

    /**
     * Loads a rewarded ad through AdManager. A failed load is ignored, so adReady stays as it was.
     */
    fun loadInterstitialAd() {
        AdManager.loadRewardedAd(requireActivity(),
            onLoaded = {
                adReady = true
            },
            onFailed = {}
        )
    }

    /**
     * On dismissal, an empty token defers completion to uploadImage through pendingSubmit.
     * Otherwise the result is fetched, the next screen opens, and another ad is loaded.
     */
    private fun showRewardedAd() {
        adShown = true
        AdManager.showInterstitialWithFlow(
            activity = requireActivity(),
            it = {
               openNextScreen()
            }, onShown = {}, onDismiss = {
                if (token.isEmpty()) {
                    pendingSubmit = true
                } else {
                    fetchResponseImage(token, requireContext()) { refineImage ->
                        adShown=false
                        openNextScreen()
                        loadInterstitialAd()
                    }
                }
            }
        )
    }

    private fun openNextScreen() {
        // Needs originalBitmap to be set; a copy is handed to the next screen.
        Bitmap.createBitmap(originalBitmap!!).apply {
            GLStickerImageActivity.openScreen(requireActivity(), this, isAi = false, isFacet = true)
        }
    }

}
