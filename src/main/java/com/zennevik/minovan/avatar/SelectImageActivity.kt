/*
 * Lets the user pick images for one stored person, and shows that person's crop images in a grid.
 * In onCreate the layout is inflated and each required child view is checked before the binding is
 * built. The person id and guideline flag come from the intent, and the same id selects the person
 * in PersonStore, first for the name and then, on every onResume, for the crop images. Picked
 * media come back through the result callbacks registered when the activity is constructed, and
 * handleImagePicked turns each URI into a local file path. Each accepted path is appended to
 * selectedImagePaths.
 */
package com.zennevik.minovan.avatar

import com.zennevik.minovan.R
import app.utils.BitmapSaver
import app.callbacks2.PersonStore
import app.callbacks2.addActivity
import app.callbacks2.debugLog
import app.callbacks3.DialogDismissClickListener
import app.callbacks3.StickerDetailAction2
import app.adapters.MultiTypeAdapter
import app.avatar.listeners.ImagePickerCallback
import app.avatar.listeners.SelectImageClickListener
import P6.ActivitySelectImageBinding
import coroutines.CoroutineLauncher
import coroutines.CoroutineDispatchers
import images.FrescoRequests
import app.home.getPathFromUri
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import helpers.ViewBindingHelper
import app.dialogs.LoadingDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.UUID

class SelectImageActivity : AppCompatActivity() {

    companion object {
        const val REQUEST_CODE_UNUSED = 0
    }

    /**
     * Assigned only on the successful path of onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySelectImageBinding

    /**
     * Grows by one path per accepted pick and is never cleared here, so paths from earlier picks
     * stay in the list.
     */
    val selectedImagePaths = ArrayList<String>()

    /**
     * Start as empty strings, but the intent extras read in onCreate can replace them with null
     * when the key is absent.
     */
    var personId: String? = ""
    var guideLineStatus: String? = ""
    var personName: String? = ""

    /**
     * The same list instance is handed to each new adapter as its payload, so refreshCropImages
     * refills it in place.
     */
    val cropImages = ArrayList<String>()

    /**
     * Activity Result registrations must happen before the activity reaches STARTED, which is why
     * they run at construction time and not in onCreate.
     */
    init {
        CoroutineLauncher.createScope(CoroutineDispatchers.io)
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagePickerCallback(this, 0)::onActivityResult)
    }

    /**
     * Registered with the PickMultipleVisualMedia contract, so the picker can return several URIs
     * in one result.
     */
    val photoPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(), ImagePickerCallback(this, 1)::onActivityResult)

    /**
     * Content URIs with the checked photos-provider prefix are decoded and rewritten as a local
     * PNG; every other URI is resolved to a file path and kept only if it has an accepted image
     * extension.
     */
    fun handleImagePicked(uriObject: Uri) {

        val imagePath = uriObject.toString()
        debugLog("image_path : $imagePath")

        // Google Photos content is copied into a local PNG scaled to 1024 px height
        if (imagePath.startsWith("content://com.google.android.apps.photos.content")) {
            var fis: InputStream? = null
            try {
                fis = contentResolver.openInputStream(uriObject)
                // Both elvis returns leave the method without adding a path, but the finally block
                // still runs, so a stream that did open is closed.
                val bitmap = BitmapFactory.decodeStream(fis ?: return) ?: return

                // These are the first ten characters of a random UUID string, so the ninth one is
                // always the hyphen, as in "1a2b3c4d-5".
                val cache_image_name =
                    UUID.randomUUID().toString().substring(0, 10)

                val matrix = Matrix()
                // The image is scaled to a height of 1024 px with its aspect ratio kept: a
                // 3000×4000 bitmap gets 0.256 and becomes 768×1024. A 500 px tall image gets
                // 2.048, so it is enlarged.
                val scaleRate = 1024.0f / bitmap.height
                matrix.postScale(scaleRate, scaleRate)

                val result = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    false
                )

                BitmapSaver.saveBitmap(applicationContext, result, "$cache_image_name.png")
                // The stored path is built here from filesDir, "temp_files" and the same name
                // passed to saveBitmap; it is not taken from the saver.
                val saved_filePath = File(filesDir, "temp_files/$cache_image_name.png").absolutePath

                selectedImagePaths.add(saved_filePath)

            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } finally {
                fis?.close()
            }
        } else {
            val pathObject = uriObject.getPathFromUri(this)

            // The endsWith checks ignore case, so ".png", ".jpeg", ".bmp" and ".JPG" all pass. Any
            // other ending, including the literal "null" from a null path, is dropped without
            // notice.
            if (pathObject.toString().endsWith("PNG", true) ||
                pathObject.toString().endsWith("JPEG", true) ||
                pathObject.toString().endsWith("BMP", true) ||
                pathObject.toString().endsWith("jpg", true)
            ) {
                selectedImagePaths.add(pathObject.toString())
            }
        }
    }

    fun showHelpDialog() {
        val textView2: ImageView
        val bottomSheetDialog = BottomSheetDialog(this)
        val inflate = layoutInflater.inflate(R.layout.activity_help, null)
        bottomSheetDialog.setContentView(inflate)
        textView2 = inflate.findViewById(R.id.close)
        textView2.setOnClickListener(DialogDismissClickListener(bottomSheetDialog, 1))
        bottomSheetDialog.show()
    }

    /**
     * Clears the list, then appends the crop images of every person whose id equals personId. It
     * then installs a new grid layout manager and a new adapter, so each call replaces the list
     * shown.
     */
    fun refreshCropImages() {
        cropImages.clear()

        val persons = PersonStore.getInstance().getPersons()
        val size = persons.size
        for (i in 0 until size) {
            if (persons[i].id == personId) {
                cropImages.addAll(persons[i].cropImages)
            }
        }

        // The number of columns comes from an integer resource, so it can differ per device
        // configuration.
        val gridCount = resources.getInteger(R.integer.transparent_grid_view_count)
        val manager = GridLayoutManager(this, gridCount)
        (binding.fourth as RecyclerView).layoutManager = manager
        val listener = StickerDetailAction2(this, 2)
        val adapter = MultiTypeAdapter(7)
        adapter.owner = this
        adapter.payload = cropImages
        adapter.extra = listener
        (binding.fourth as RecyclerView).adapter = adapter
    }

    /**
     * The required views are checked one by one in a fixed order. Only when all of them exist does
     * the code build the binding, set the content view and read the intent.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Initialize view binding
        val view = layoutInflater.inflate(2131493172, null, false)
        // Always holds the id currently being checked, so the exception at the end names the first
        // view that is missing.
        var missingViewId = 2131296434
        if ((ViewBindingHelper.findChildView(2131296434, view) as LinearLayout?) != null) {
            missingViewId = 2131296461
            val confirmButton = ViewBindingHelper.findChildView(2131296461, view) as TextView?
            if (confirmButton != null) {
                missingViewId = 2131296713
                if ((ViewBindingHelper.findChildView(2131296713, view) as RelativeLayout?) != null) {
                    missingViewId = 2131296757
                    val backButton = ViewBindingHelper.findChildView(2131296757, view) as ImageView?
                    if (backButton != null) {
                        missingViewId = 2131296769
                        val helpButton = ViewBindingHelper.findChildView(2131296769, view) as ImageView?
                        if (helpButton != null) {
                            missingViewId = 2131296789
                            val imageList = ViewBindingHelper.findChildView(2131296789, view) as RecyclerView?
                            if (imageList != null) {
                                missingViewId = 2131297127
                                if ((ViewBindingHelper.findChildView(2131297127, view) as MaterialCardView?) != null) {
                                    missingViewId = 2131297441
                                    if ((ViewBindingHelper.findChildView(2131297441, view) as TextView?) != null) {
                                        missingViewId = 2131297456
                                        val personNameText = ViewBindingHelper.findChildView(2131297456, view) as TextView?
                                        if (personNameText != null) {
                                            missingViewId = 2131297470
                                            val helpText = ViewBindingHelper.findChildView(2131297470, view) as TextView?
                                            if (helpText != null) {
                                                missingViewId = 2131297472
                                                if ((ViewBindingHelper.findChildView(2131297472, view) as TextView?) != null) {
                                                    val root = view as RelativeLayout
                                                    binding = ActivitySelectImageBinding(
                                                        root,
                                                        confirmButton,
                                                        backButton,
                                                        helpButton,
                                                        imageList,
                                                        personNameText,
                                                        helpText
                                                    )
                                                    setContentView(root)

                                                    addActivity(this)
                                                    // getStringExtra returns null for an absent key. A
                                                    // null personId matches no stored person, and a null
                                                    // guideLineStatus is not equal to "1".
                                                    personId = intent.getStringExtra("id")
                                                    guideLineStatus = intent.getStringExtra("guideLineStatus")

                                                    val persons = PersonStore.getInstance().getPersons()
                                                    val size = persons.size
                                                    // If several persons share the id, the last one
                                                    // found sets the name.
                                                    for (i in 0 until size) {
                                                        if (persons[i].id == personId) {
                                                            personName = persons[i].name
                                                        }
                                                    }

                                                    // personName starts empty and is replaced only when
                                                    // a match is found, so with no matching person the
                                                    // label keeps its layout text.
                                                    if (personName!!.isNotEmpty()) {
                                                        (binding.fifth as TextView).text = personName
                                                    }

                                                    LoadingDialog(this, "Please wait...")

                                                    (binding.first as TextView).setOnClickListener(SelectImageClickListener(this, 0))
                                                    (binding.second as ImageView).setOnClickListener(SelectImageClickListener(this, 1))
                                                    (binding.third as ImageView).setOnClickListener(SelectImageClickListener(this, 2))
                                                    (binding.sixth as TextView).setOnClickListener(SelectImageClickListener(this, 3))

                                                    // The help sheet opens right away only when the
                                                    // intent passes guideLineStatus "1".
                                                    if (guideLineStatus == "1")
                                                        showHelpDialog()
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required view is missing; the exception message carries its
        // resource name, not the raw number.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Calling refresh here, not only in onCreate, makes the grid pick up crop images added to the
     * store while another screen was in front.
     */
    override fun onResume() {
        super.onResume()
        refreshCropImages()
    }
}
