package app.avatar

import android.view.View
import app.adapters.MultiTypeAdapter

/**
 * A tap in the person's photo grid (MultiTypeAdapter type 7), handed to the adapter's
 * (position, status) handler: kind 0 is the delete badge (status "0"); kind 1 the tile itself,
 * which on the plus tile (position == photo count) asks for more photos (position -1) and on a
 * photo opens it for cropping (status "1").
 */
class SelectImageClickListener(val adapter: MultiTypeAdapter, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        @Suppress("UNCHECKED_CAST")
        val handler = adapter.extra as (Any?, Any?) -> Any?
        when {
            kind == 0 -> handler(position, "0")
            position == (adapter.payload as List<*>).size -> handler(-1, "1")
            else -> handler(position, "1")
        }
    }
}
