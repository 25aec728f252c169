/*
 * Displays text background items supplied by a view model. onCreateView inflates the binding and
 * builds a loading dialog from the inflater's context. onViewCreated then reads the arguments,
 * gets the view model and observes its item list for as long as the view exists. Non-empty results
 * are stored and handed to a StickerListCallback. Arguments must be attached before the view is
 * created, because requireArguments throws without them.
 */
package app.editor2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dialogs.LoadingDialog
import layouts.FragmentTextBackgroundBinding
import com.zennevik.minovan.editor.model.TextBackgroundViewModel
import com.zennevik.minovan.editor.model.TextBackground

class TextBackgroundFragment : Fragment() {

    lateinit var binding: FragmentTextBackgroundBinding
    var isAnimated = false
    var identifier: String? = ""
    lateinit var progressDialog: LoadingDialog
    private lateinit var appContext: Context
    var items = ArrayList<TextBackground>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        appContext = inflater.context
        progressDialog = LoadingDialog(appContext, "Please wait...")
        binding = FragmentTextBackgroundBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isAnimated = requireArguments().getBoolean("isAnimated")
        // getString returns null when the key is missing, which is why identifier is nullable.
        identifier = requireArguments().getString("identifier")

        // A provider keyed to this fragment returns the same view model instance across
        // configuration changes.
        val viewModel = ViewModelProvider(this).get(TextBackgroundViewModel::class.java)

        // Observed with the fragment's view as lifecycle owner
        viewModel.textBackgroundModels.observe(
            viewLifecycleOwner,
            Observer { returnedItems: ArrayList<TextBackground> ->
                if (returnedItems.isEmpty()) {
                    // An empty emission keeps the previously stored items.
                    return@Observer
                } else {
                    items = returnedItems
                    StickerListCallback(this, 0).invoke(returnedItems)
                }
            })

        binding.imageButton.setOnClickListener { v -> }
    }
}
