package app.callbacks1

import android.content.Intent
import android.view.View
import app.callbacks.DelegatingClickListener
import app.callbacks3.ClickHandler
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.EditProfileActivity
import com.zennevik.minovan.activity.SettingActivity
import kotlin.jvm.internal.Ref

/**
 * The settings panel's rows: edit profile, sign out (as SettingActivity's sign-out row) and, for
 * any other row, delete account (as its account row). The refs hold the user id, key and type the
 * activity read; kind is the caller's tag.
 */
class SettingFragmentListener(
    val userId: Ref.ObjectRef<*>,
    val userKey: Ref.ObjectRef<*>,
    val userType: Ref.ObjectRef<*>,
    val activity: SettingActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (view.id) {
            R.id.setting_fragment_edit -> activity.startActivity(Intent(activity, EditProfileActivity::class.java))
            R.id.setting_fragment_sign_out -> DelegatingClickListener(2, userType, activity).onClick(view)
            else -> ClickHandler(userId, userKey, activity, 1).onClick(view)
        }
    }
}
