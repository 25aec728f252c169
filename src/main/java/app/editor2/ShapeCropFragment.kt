/*
 * Shows a crop view over temp_files/original.png with a horizontal strip of shapes below it. The
 * done and cancel buttons map to ShapeClickListener kinds 0 and 1, picking a shape goes through
 * SwitchCallback kind 6, and both a finished crop save and a crop error reach CropResultListener.
 * onAttach throws unless the attaching context is a StickerFragment.
 */
package app.editor2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.avatar.MixedItemAdapter
import app.callbacks2.SwitchCallback
import com.zennevik.minovan.R
import com.zennevik.minovan.editor.cropiwa.CropIwaView
import java.io.File

class ShapeCropFragment : Fragment() {
    /**
     * Cleared in onDetach, so it is null whenever the fragment is detached.
     */
    var listener: StickerFragment? = null

    lateinit var shapesRecyclerView: RecyclerView
    lateinit var cropView: CropIwaView
    lateinit var doneButton: Button
    lateinit var cancelButton: Button


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StickerFragment) listener = context
        else throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_shapes_crop, container, false)
        shapesRecyclerView = view.findViewById(R.id.shapesRecyclerView)
        cropView = view.findViewById(R.id.cropView)
        doneButton = view.findViewById(R.id.done_button)
        cancelButton = view.findViewById(R.id.cancel_button)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()

        // The image path is built from the activity's files directory on every onStart, so the
        // crop view reloads the image each time the fragment becomes visible.
        val imageUri = Uri.fromFile(File(requireActivity().filesDir, "temp_files/original.png"))
        cropView.setImageUri(imageUri)
        // Separate CropResultListener instances handle the save and the error callbacks.
        cropView.setCropSaveCompleteListener(CropResultListener(this))
        cropView.setErrorListener(CropResultListener(this))


        doneButton.setOnClickListener(ShapeClickListener(this, 0))
        cancelButton.setOnClickListener(ShapeClickListener(this, 1))
        shapesRecyclerView.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // The listener argument here is the adapter's own parameter and does not refer to the
            // fragment's listener field.
            adapter = MixedItemAdapter(listener = SwitchCallback(this@ShapeCropFragment, 6))
        }
    }
}
