/*
 * Shows a list of shape categories, requested for type "2" when animated and type "1" otherwise.
 * isAnimated, identifier and dialog are read by DownloadCallback, which dismisses the dialog and
 * passes both flags on to the editor. onCreateView must run before onViewCreated because it
 * creates the binding and the dialog.
 */
package app.editor2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.callbacks2.CallbackDispatcher
import app.callbacks2.SwitchSupplier
import app.callbacks2.subscribeWithShortRetry
import app.callbacks3.ResultCallback
import app.databinding.ActivityTemplateBinding
import app.dialogs.LoadingDialog
import app.network.ApiClient
import java.io.File

class EmojiListFragment : Fragment() {
    lateinit var inflaterContext: Context
    lateinit var binding: ActivityTemplateBinding
    var isAnimated = false
    var identifier: String? = ""
    lateinit var dialog: LoadingDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        inflaterContext = inflater.context
        dialog = LoadingDialog(inflaterContext, "Please wait...")
        binding = ActivityTemplateBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when the fragment was created without a bundle.
        isAnimated = requireArguments().getBoolean("isAnimated")
        identifier = requireArguments().getString("identifier")


        val type = if (isAnimated) "2" else "1"

        val destinationDirectory = File(requireActivity().filesDir, "temp_files")
        // Creates temp_files before any request starts; the result of mkdirs is not checked.
        if (!destinationDirectory.exists()) destinationDirectory.mkdirs()

        // The dispatcher receives the same type string and this fragment along with the category
        // request.
        subscribeWithShortRetry(
            requireActivity(),
            ApiClient.getInstance().getShapesCategoryList(type),
            CallbackDispatcher(7, type, this),
            ResultCallback(15),
            SwitchSupplier(5)
        )
        // Both buttons share CategoryClickListener and are told apart by kind.
        binding.back.setOnClickListener(CategoryClickListener(this, 0))
        binding.btnPremium.setOnClickListener(CategoryClickListener(this, 1))
    }

}
