package app.callbacks3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.callbacks2.PersonStore
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.SettingActivity

/**
 * The account panel SettingActivity opens over its rows (MultiClickListener kind 1): who is signed
 * in, and edit profile, sign out and delete account, whose taps go to listener. Back closes it and
 * hides the frame it opened in again.
 */
class SettingFragment : Fragment() {

    /** Handles the rows' taps; set by whoever opens the panel. */
    var listener: View.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val prefs = PersonStore.getPrefsManager()
        view.findViewById<TextView>(R.id.setting_fragment_user).text =
            getString(R.string.setting_signed_in_as, prefs.getUserId())
        view.findViewById<View>(R.id.setting_fragment_back).setOnClickListener { parentFragmentManager.popBackStack() }
        for (id in intArrayOf(R.id.setting_fragment_edit, R.id.setting_fragment_sign_out, R.id.setting_fragment_delete)) {
            view.findViewById<View>(id).setOnClickListener(listener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? SettingActivity)?.binding?.loadingLayout?.visibility = View.GONE
    }
}
