/*
 * Lets the user whose id and key PersonStore holds edit a profile name and photo. onCreate checks
 * each required view, builds an AvatarCropBinding when all exist, and otherwise throws naming the
 * first missing one. It then requests the current profile, which EditProfileResponseHandler writes
 * into the form, and wires buttons to pick an image through the system content picker, clear the
 * photo, close, or save. A picked image is shown in binding.d and handed to TaskDispatcher; the
 * save goes through MultiClickListener, which receives this activity, the same id and key, and an
 * empty Ref.ObjectRef.
 */
package com.zennevik.minovan.activity

import app.helpers.EdgeToEdgeHelper

import app.callbacks2.PersonStore
import app.callbacks2.subscribeWithShortRetry
import app.callbacks.TaskDispatcher
import app.callbacks3.EditProfileResponseHandler
import app.callbacks3.MultiClickListener
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody
import app.network.ApiClient

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.imageview.ShapeableImageView
import com.zennevik.minovan.R

import helpers.ViewBindingHelper

import app.dialogs.LoadingDialog

import views.AvatarCropBinding

class EditProfileActivity : AppCompatActivity() {

    /**
     * Registered as a field initializer, so the launcher exists before the activity reaches
     * STARTED, as the Activity Result API requires; a cancelled pick delivers a null uri and
     * changes nothing. The callback reads binding, which onCreate sets before any button can
     * launch the picker.
     */
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->

        uri?.let { selectedImageUri ->
            binding.d.setImageURI(selectedImageUri)
            // Keeps a file copy of the picture in profileImageUrl, which the save uploads
            TaskDispatcher(this, 0).onActivityResult(selectedImageUri)
        }

    }

    companion object {
        const val REQUEST_CODE_PICK_IMAGE = 0
    }

    /**
     * Null until a picked image has been copied, and set back to null by the h button.
     */
    var profileImageUrl: String? = null
    lateinit var progressDialog: LoadingDialog
    lateinit var binding : AvatarCropBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // API 34 and up goes through EdgeToEdgeHelper, since overridePendingTransition is
        // deprecated there; older versions slide in from the right and out to the left.
        if (Build.VERSION.SDK_INT >= 34) EdgeToEdgeHelper.overrideTransition(this) else overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        val view = layoutInflater.inflate(R.layout.activity_edit_profile, null, false)
        // Id of the view being looked up; reported if it is missing from the layout
        var missingId = 2131296407
        // As in the status screen, missingId moves ahead before each lookup, so a null result
        // falls through every nested if to the throw naming that id.
        val backButton = ViewBindingHelper.findChildViewById(2131296407, view) as ImageButton?
        if (backButton != null) {
            missingId = 2131296616
            val nameInput = ViewBindingHelper.findChildViewById(2131296616, view) as EditText?
            if (nameInput != null) {
                missingId = 2131297206
                // Must exist but is not passed to AvatarCropBinding.
                if (ViewBindingHelper.findChildViewById(2131297206, view) as ImageView? != null) {
                    missingId = 2131297217
                    val profileImage = ViewBindingHelper.findChildViewById(2131297217, view) as ShapeableImageView?
                    if (profileImage != null) {
                        missingId = 2131297218
                        val imageContainer = ViewBindingHelper.findChildViewById(2131297218, view) as FrameLayout?
                        if (imageContainer != null) {
                            missingId = 2131297459
                            val firstOption = ViewBindingHelper.findChildViewById(2131297459, view) as TextView?
                            if (firstOption != null) {
                                missingId = 2131297464
                                val secondOption = ViewBindingHelper.findChildViewById(2131297464, view) as TextView?
                                if (secondOption != null) {
                                    missingId = 2131297486
                                    val thirdOption = ViewBindingHelper.findChildViewById(2131297486, view) as TextView?
                                    if (thirdOption != null) {
                                        // The inflated root must be a RelativeLayout, or this cast
                                        // throws ClassCastException.
                                        val root = view as RelativeLayout
                                        binding = AvatarCropBinding(root, backButton, nameInput, profileImage, imageContainer,
                                                firstOption, secondOption, thirdOption, 2)
                                        setContentView(root)
                                        // Read once here; the profile request and the save
                                        // listener both use these same values.
                                        val id = PersonStore.getInstance().userId
                                        val key = PersonStore.getInstance().userKey

                                        binding.b.setOnClickListener {
                                            finish()

                                        }

                                        progressDialog = LoadingDialog(this, "Please wait...")
                                        // The profile fills the name field and the photo
                                        // (EditProfileResponseHandler's ViewProfile branch).
                                        // Failures and completion do nothing.
                                        val call = ApiClient.apiService().getViewProfile(id, key)
                                        subscribeWithShortRetry(
                                            applicationContext,
                                            call,
                                            { response ->
                                                EditProfileResponseHandler(this, 4).invoke(response)
                                            }, { _ ->
                                            }, {
                                            }
                                        )

                                        // Opens the content picker limited to image MIME types;
                                        // the result comes back through imagePickerLauncher.
                                        binding.e.setOnClickListener {
                                            imagePickerLauncher.launch("image/*")

                                        }

                                        binding.f.setOnClickListener {
                                            binding.d.setImageURI(null)
                                        }

                                        var selectedImage: Uri? = null

                                        binding.h.setOnClickListener {
                                            // Clears the displayed image and the picked file, so
                                            // the next save sends no picture.
                                            selectedImage = null
                                            binding.d.setImageDrawable(null)
                                            profileImageUrl = null
                                        }

                                        binding.f.setOnClickListener { finish() }

                                        // Done saves the profile through edit_profile.php
                                        binding.g.setOnClickListener(MultiClickListener(this, Ref.ObjectRef<MultipartBody.Part>(), id, key, 0))
                                        // Skips the missing-view throw once setup is done.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first view that was not found, using its resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
