/*
 * Shows GIF search results in a staggered grid, where a null entry in the list stands for a
 * loading row. getItemViewType sorts entries by nullness, and onCreateViewHolder builds a
 * GifHolder or a plain RecyclerHolder to match. onBindViewHolder then either loads the result's
 * tinygif url with Glide into an image of random proportions, or stretches the loading row across
 * all columns. Tapping a GIF passes its url, with this adapter, to a DelegatingClickListener.
 */
package app.sticker.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapters.RecyclerHolder
import app.callbacks.DelegatingClickListener
import app.gifs.GifSelectListener
import com.bumptech.glide.Glide
import com.google.android.gms.measurement.internal.a_2
import com.zennevik.minovan.editor.model.TenorDetails
import java.util.ArrayList
import java.util.Random

class GifResultAdapter(
    val context: Context,
    val results: ArrayList<TenorDetails.Result?>,
    val listener: GifSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type for null entries; every non-null result gets type 0.
     */
    val loadingViewType = 1
    /**
     * Assigned on every onCreateViewHolder call; reading it before the first call throws.
     */
    lateinit var parentContext: Context

    override fun getItemCount(): Int {
        return results.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: results [r1, r2, null] give view types 0, 0 and 1.
        return if (results[position] == null)
            loadingViewType
        else
            0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        parentContext = parent.context
        return if (viewType == 0) {
            val view = a_2.e(parent, 2131493196, parent, false)
            GifHolder(view)
        } else {
            val view: View =
                LayoutInflater.from(parentContext).inflate(2131493160, parent, false)
            RecyclerHolder(view, 0).apply {
                view.findViewById<ProgressBar>(2131297224)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.getItemViewType() == 0) {
            // The !! holds because type 0 is only returned for non-null entries.
            val gif = results[position]!!.media_formats.tinygif.url

            // nextFloat is in [0, 1), so the ratio falls in [0.5, 1.5). It is drawn again on every
            // bind, so a rebound item can change shape.
            val imageRatio = Random().nextFloat() + 0.5f
            val gifHolder = holder as GifHolder
            val gifImage = gifHolder.imageView
            gifImage.setAspectRatio(imageRatio)

            Glide.with(context)
                .load(gif)
                .thumbnail(Glide.with(context).load(2131231500))
                .into(gifImage)

            gifImage.setOnClickListener(DelegatingClickListener(25, this, gif))
        } else {
            // The cast requires a StaggeredGridLayoutManager; a full span makes the loading row
            // cover every column.
            val layoutParams = holder.itemView.getLayoutParams()
            (layoutParams as StaggeredGridLayoutManager.LayoutParams).setFullSpan(true)
        }
    }
}
