package app.avatar.listeners

import android.view.View
import com.bumptech.glide.Glide
import com.zennevik.minovan.avatar.AvatarDetailActivity

/**
 * The viewer's header: mode 0 closes it; any other mode loads the image on the current page and
 * hands it to AvatarImageSaver mode 0, which shares it (so it can be sent on or reported).
 */
class AvatarDetailClickListener(
    private val activity: AvatarDetailActivity,
    private val images: List<String>?,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (mode == 0) {
            activity.finish()
            return
        }
        val url = images?.getOrNull(activity.binding.imgBottomViewPager.currentItem) ?: return
        Glide.with(activity).asBitmap().load(url).into(AvatarImageSaver(activity, 0))
    }
}
