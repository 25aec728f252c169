/*
 * Pages through image strings in a ViewPager and loads each into an inflated page with Glide. The
 * inflated page view itself is returned as the page key, so isViewFromObject compares by identity
 * and destroyItem removes that same view. Both cast it to RelativeLayout, so the layout root must
 * be one.
 */
package app.avatar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.adapters.NoOpClickListener
import com.bumptech.glide.Glide
import java.util.ArrayList

class AvatarPagerAdapter() : PagerAdapter() {
    lateinit var context: Context
    var images: ArrayList<String?>? = null

    constructor(context: Context, images: ArrayList<String?>?) : this() {
        this.context = context
        this.images = images
    }

    /**
     * images must be assigned before the pager asks for the count; a null list throws here.
     */
    override fun getCount(): Int = images!!.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === (`object` as RelativeLayout)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(2131493005, container, false)

        val imageView = view.findViewById<View>(2131296736) as ImageView

        // The same drawable serves as placeholder and thumbnail, so it shows until the string at
        // this position has loaded.
        Glide.with(context).load(images!!.get(position)).placeholder(2131231004)
            .thumbnail(Glide.with(context).load(2131231004)).into(imageView)

        imageView.setOnClickListener(NoOpClickListener(2))

        (container as ViewPager).addView(view)

        return view
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        (container as ViewPager).removeView(`object` as RelativeLayout?)
    }
}
