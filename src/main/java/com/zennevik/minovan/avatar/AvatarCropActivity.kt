/*
 * Crops a list of images to a square, one at a time, and stores the results under a person's
 * folder. onCreate reads the person id, the image paths and the editing flag from the intent. It
 * then starts a coroutine that loads the crop image and wires navigation and rotate/flip buttons
 * to listener objects. Those listeners receive the activity and can act on its public fields. The
 * companion helpers take the activity as context: loadScaledBitmap resizes a source image, and
 * saveCroppedImage writes the crop and, for new images, the original, then records both paths in
 * PersonStore.
 */
package com.zennevik.minovan.avatar

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import coroutines.CoroutineDispatchers
import coroutines.CoroutineLauncher
import app.avatar.listeners.CropNavigationClickListener
import app.avatar.listeners.CropRotateClickListener
import app.avatar.listeners.LoadCropImageCoroutine
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import app.dialogs.LoadingDialog
import app.callbacks2.PersonStore
import views.AvatarCropBinding
import kotlinx.coroutines.cancel

class AvatarCropActivity : AppCompatActivity() {

    lateinit var binding: AvatarCropBinding
    /**
     * Index into the image list; generateFileName reads the image at this index.
     */
    var mode = 0
    var croppedBitmap: Bitmap? = null
    /**
     * Bitmap that saveCroppedImage writes to the "original" folder when not editing.
     */
    var originalBitmap: Bitmap? = null
    /**
     * When true, the file name keeps the source name and only the crop file is written.
     */
    var isEditing = false
    private lateinit var dialog: LoadingDialog
    var personId: String? = ""
    /**
     * Single file name shared by the crop and original files, computed once in onCreate.
     */
    var imageName = ""

    /**
     * Scope runs on the main dispatcher and is cancelled in onDestroy, so the load coroutine stops
     * with the activity.
     */
    val scope = CoroutineLauncher.createScope(CoroutineDispatchers.main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AvatarCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dialog = LoadingDialog(this@AvatarCropActivity, "Please wait...")
        personId = intent.getStringExtra("id")
        val imageList = intent.getStringArrayListExtra("originalImageList")
        isEditing = intent.getBooleanExtra("isEditing", false)

        // The header starts at "1/N"; the !! throws if the "originalImageList" extra is missing.
        binding.txtHead.text = "1/" + imageList!!.size

        CoroutineLauncher.launch(scope, null, LoadCropImageCoroutine(this@AvatarCropActivity, imageList, null), 3)

        // mode is still 0 here, so the name is derived from the first image in the list.
        imageName = generateFileName(imageList)
        // With only one image, the start button is hidden and the next button is shown instead.
        if (imageList.size == 1) {
            binding.btnStart.visibility = View.GONE
            binding.btnNext.visibility = View.VISIBLE
        }

        binding.btnStart.setOnClickListener(
            CropNavigationClickListener(
                this,
                imageList,
                0
            )
        )
        binding.btnNext.setOnClickListener(
            CropNavigationClickListener(
                this,
                imageList,
                1
            )
        )

        // The cropper is locked to 1:1, matching the square 512×512 output written by
        // saveCroppedImage.
        binding.imgCropper.setAspectRatio(1, 1)
        binding.imgCropper.setFixedAspectRatio(true)
        binding.btnLeft.setOnClickListener(CropRotateClickListener(this, 0))
        binding.btnRight.setOnClickListener(CropRotateClickListener(this, 1))
        binding.btnFlip.setOnClickListener(CropRotateClickListener(this, 2))
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {

        const val defaultIndex = 0

        fun loadScaledBitmap(context: AvatarCropActivity, path: String): Bitmap {
            var bitmap = BitmapFactory.decodeFile(path)

            // Scale both axes by the factor that brings the height to 1024 px
            val matrix = Matrix()
            // For example, a 2048×1536 image gives a factor of 1024/1536 ≈ 0.667, so the result is
            // about 1365×1024 and the aspect ratio is kept; path must name a decodable image,
            // since width is read from the decoded result.
            val scaleX = 1024f / bitmap.width
            val scaleY = 1024f / bitmap.height
            matrix.postScale(scaleY, scaleY)
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            return bitmap
        }

        fun saveCroppedImage(context: AvatarCropActivity, bitmap: Bitmap) {

            // The output is always 512×512, so a non-square input would be stretched; the 1:1
            // cropper normally supplies a square.
            val scaled = Bitmap.createScaledBitmap(bitmap, 512, 512, true)
            // The files go to filesDir/<personId>/crop/<imageName> and
            // filesDir/<personId>/original/<imageName>; FileOutputStream does not create missing
            // folders, so they must already exist or the IOException path returns.
            val filesDir = File(context.filesDir, context.personId)
            val original = File(filesDir.absolutePath, "original")
            val cropped = File(filesDir.absolutePath, "crop")
            try {
                val cropped_outputStream =
                    FileOutputStream(cropped.toString() + "/" + context.imageName)
                scaled.compress(Bitmap.CompressFormat.PNG, 100, cropped_outputStream)
                cropped_outputStream.close()
            } catch (e: IOException) {
                // If the crop file cannot be written, the method returns before the original is
                // written or the store is touched.
                e.printStackTrace()
                return
            }

            // Only new images write the original and register paths; when editing, the crop file
            // simply overwrites the existing one with the same source name.
            if (!context.isEditing) {
                try {

                    val original_outputStream =
                        FileOutputStream(original.toString() + "/" + context.imageName)
                    // If originalBitmap is null, compress is skipped, which leaves the opened file
                    // empty, and the paths are still recorded below.
                    context.originalBitmap?.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        original_outputStream
                    )
                    original_outputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    return
                }

                val originalPath = File(original.toString() + "/" + context.imageName)
                val croppedPath = File(cropped.toString() + "/" + context.imageName)
                val persons = PersonStore.instance.persons
                // Every person whose id matches gets both paths appended, and the whole list is
                // then saved once after the loop.
                for (i in persons.indices) {

                    if (persons[i].id.equals(context.personId)) {
                        persons[i].cropImages.add(croppedPath.toString())

                        persons[i].originalImages.add(originalPath.toString())

                    }
                }

                PersonStore.instance.savePersons(persons)


            }

        }

    }
    /**
     * When editing, the source file name is returned unchanged. Otherwise the name is built from
     * the text before the first dot, an underscore, the current millis, a dot and the text after
     * the last dot. For example, "photo.edit.jpg" becomes "photo_<millis>.jpg". A name with no dot
     * gives "photo_<millis>.photo", because substringAfterLast returns the whole name.
     */
    fun generateFileName(list: ArrayList<String>): String {
        var cropName: String

        if (isEditing) {
            cropName = File(list[mode]).name
        } else {
            val name = File(list[mode]).name
            val index = name.indexOf(".")
            cropName =
                if (index != -1) {
                    name.substring(0, index)
                } else {
                    name
                }
            cropName =
                cropName + "_" + System.currentTimeMillis() + "." + File(list[mode]).name.substringAfterLast(
                    "."
                )
        }
        return cropName
    }

    /**
     * Exposes the private loading dialog so that code outside the activity can show or dismiss it.
     */
    fun getDialog(): LoadingDialog {

        return dialog
    }



}
