/*
 * Shows the screen where the user picks how to create a sticker, with a layout that depends on the
 * isAnimated argument. onViewCreated reads the arguments, styles the cards and wires their clicks.
 * Each click first reports the option through logTappedOption, then either navigates to another
 * destination, passing identifier along, or starts one of the activity-result launchers. Camera
 * and picker results come back through those launchers, which hand them to
 * MediaPickerResultCallback with a step number or derive a path and open the editor through
 * moveToEditorFragment. The launchers are properties so that they are registered while the
 * fragment is constructed, before it starts, as the Activity Result API requires.
 */
package app.home

import com.zennevik.minovan.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.databinding.SettingBinding
import app.callbacks2.logSelectContentId
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import java.io.File
import java.io.IOException
import app.dialogs.LoadingDialog

class StickerOptionsFragment : Fragment() {

    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: SettingBinding
    var isAnimated: Boolean? = null
    /**
     * Replaced in onViewCreated by the "identifier" argument, which can be null; every navigation
     * below forwards whatever value it holds.
     */
    var identifier: String? = ""
    val lazyInstance = CoroutineScope(Dispatchers.IO)

    lateinit var dialog: LoadingDialog
    /**
     * The file the camera writes into; launchCamera sets it before launching and resets it to null
     * when creating it fails.
     */
    var tempFile: File? = null



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = SettingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog = LoadingDialog(requireActivity(), "Please wait...")
        // When arguments exist but have no "isAnimated" key this is false; when there are no
        // arguments at all it is null.
        isAnimated = arguments?.getBoolean("isAnimated", false)
        identifier = arguments?.getString("identifier")

        binding.titleView.text = "${getString(R.string.select_how_to_create_sticker)} "
        binding.subtitleView.text = "${getString(R.string.select_how_to_create_sticker_two)} "

        // Only an explicit false selects this vertical layout with the animated card; true and
        // null both fall to the else branch.
        if (isAnimated == false) {
            binding.animatedLayout.visibility = View.VISIBLE
            binding.previewImage.visibility = View.GONE
            binding.animatedCard.visibility = View.VISIBLE
            binding.optionsLayout.orientation = LinearLayout.VERTICAL
            binding.labelAnimated.setTextColor(Color.WHITE)
            binding.labelRegular.setTextColor(Color.WHITE)
            binding.primaryCard.setCardBackgroundColor(Color.parseColor("#562c2c"))
        } else {
            // Only this branch relabels labelAnimated, hides the animated card and fills the four
            // preview images through Glide.
            binding.labelAnimated.text = "${getString(R.string.animated)} "
            binding.animatedLayout.visibility = View.GONE
            binding.previewImage.visibility = View.VISIBLE
            binding.animatedCard.visibility = View.GONE
            binding.optionsLayout.orientation = LinearLayout.HORIZONTAL
            binding.labelAnimated.setTextColor(Color.BLACK)
            binding.labelRegular.setTextColor(Color.BLACK)
            binding.primaryCard.setCardBackgroundColor(Color.parseColor("#E1BAAA"))

            Glide.with(requireActivity()).load(R.drawable.ic_trending1)
                .into(binding.imageOne)
            Glide.with(requireActivity()).load(R.drawable.ic_collab1)
                .into(binding.imageTwo)
            Glide.with(requireActivity()).load(R.drawable.ic_memes)
                .into(binding.imageThree)
            Glide.with(requireActivity()).load(R.drawable.ic_emote)
                .into(binding.imageFour)
    }
        binding.primaryCard.setOnClickListener {
            logTappedOption("imageSearch")
            findNavController().navigate(R.id.action_stickerOptionFragment_to_searchGifFragment,
                bundleOf("identifier" to identifier))
        }
        binding.animatedCard.setOnClickListener {
            logTappedOption("videoText")
            findNavController().navigate(R.id.action_stickerOptionFragment_to_animatedTextFragment,
                bundleOf("identifier" to identifier))
        }

        binding.cardFive.setOnClickListener {
            logTappedOption("textSticker")
            findNavController().navigate(
                R.id.action_stickerOptionFragment_to_addTextStickerFragment,
                bundleOf("identifier" to identifier)
            )
        }
        binding.cardSix.setOnClickListener {
            logTappedOption("magicAvatar")
            findNavController().navigate(R.id.action_stickerOptionFragment_to_imagenFragment,
                bundleOf("identifier" to identifier))
        }
        binding.cardSeven.setOnClickListener {
            logTappedOption("gazeMagic")
            findNavController().navigate(
                R.id.action_stickerOptionFragment_to_createTextGifFragment,
                bundleOf("identifier" to identifier)
            )
        }

        // The position in this list becomes the type given to EditorMenuClickListener, so menu_gif
        // gets 0 and menu_ai_sticker gets 5; reordering the list changes the type each item
        // passes.
        listOf(R.id.menu_gif, R.id.menu_text, R.id.menu_emoji, R.id.menu_gallery, R.id.menu_camera, R.id.menu_ai_sticker)
            .forEachIndexed { type, id -> view.findViewById<View>(id).setOnClickListener(EditorMenuClickListener(this, type)) }

        binding.cardZero.setOnClickListener {
            logTappedOption("capture")
            launchCamera()
        }
        // The gallery and files cards launch the same image-only picker, so both end in
        // MediaPickerResultCallback step 2.
        binding.cardOne.setOnClickListener {
            logTappedOption("gallery")
            documentPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        binding.cardTwo.setOnClickListener {
            logTappedOption("files")
            documentPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    /**
     * Only true is logged under "animated"; false and null are both logged as "regular".
     */
    fun logTappedOption(option: String) {
        if (isAnimated == true) {
            logSelectContentId("animated", option)
        } else {
            logSelectContentId("regular", option)
        }
    }

    fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that can handle the capture intent, the method returns without any
        // message.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            try {
                // The file sits in a temp_files folder in app-private storage, and the folder is
                // created on first use. createTempFile puts a random part between the "original"
                // prefix and the ".png" suffix, so each call gets a new file.
                val dir = File(requireActivity().filesDir, "temp_files")
                if(!dir.exists()) {
                    dir.mkdirs()
                }
                tempFile = File.createTempFile("original", ".png", dir)
            } catch(ex: IOException) {
                tempFile = null
                Toast.makeText(requireActivity(), "Could not create the photo file", Toast.LENGTH_SHORT).show()
            }
            // Runs only when the file was created. The file is exposed through FileProvider
            // because a content URI, unlike a plain path in private storage, can be granted to the
            // camera app.
            tempFile?.also {
                val photoUri = FileProvider.getUriForFile(
                    requireActivity(),
                    "com.example.minovan.filecontentprovider",
                    it
                )

                captureImageLauncher.launch(photoUri)
            }
        }
    }

    /**
     * Its result is passed unchanged to MediaPickerResultCallback step 0 before the path lookup
     * below.
     */
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { uri ->
        MediaPickerResultCallback(this, 0).onActivityResult(uri)
        (uri as Any? as? Uri)?.let {
            val path = it.getPathFromUri(requireActivity())
            moveToEditorFragment(path)
        }
    }

    /**
     * TakePicture reports true when the camera saved the image to the URI from launchCamera, and
     * false when capture was cancelled or failed; the callback gets that flag as step 1.
     */
    private val captureImageLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { result ->
        MediaPickerResultCallback(this, 1).onActivityResult(result)
        when(result) {
            // Only a true result means the photo was saved into tempFile; MediaPickerResultCallback
            // step 1 takes it on.
            true -> {
            }
            false -> {

            }
        }
    }

    val documentPickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        // The picked image is saved first; the editor step follows (NoOpClickListener).
        MediaPickerResultCallback(this, 2).onActivityResult(uri)
    }

    /** The video picker of the create menu (EditorMenuClickListener 3 for animated stickers). */
    val fileSelectLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        MediaPickerResultCallback(this, 4).onActivityResult(uri)
    }

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { }

    /**
     * Several items can be picked, but only the first is used; an empty list, as after cancelling,
     * opens nothing.
     */
    private val secondDocumentPickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { uris: List<Uri> ->
        if (uris.isNotEmpty()) {
            val path = uris.first().getPathFromUri(requireActivity())
            moveToEditorFragment(path)
        }
    }

    /**
     * A null path, for example when getPathFromUri gives none, skips navigation; otherwise the
     * editor receives both the path and the current identifier.
     */
    fun moveToEditorFragment(path: String?) {
        path?.let {
            findNavController().navigate(R.id.action_stickerOptionFragment_to_editorFragment,
                bundleOf("path" to path, "identifier" to identifier))
        }
    }

}
