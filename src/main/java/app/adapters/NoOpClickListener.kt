package app.adapters

import android.view.View

/** A click listener that does nothing: it keeps a row or image from reacting to taps (kind is the caller's number). */
class NoOpClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
