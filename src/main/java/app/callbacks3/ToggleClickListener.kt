/*
 * Click handlers that either show or hide a given layout, or toggle one text style and mark the
 * tapped row. The mode chosen at construction picks the behavior: 0 to 5 flip visibility, while 6,
 * 7 and any other value toggle bold, italic and underline on c_2.b in that order. After each style
 * change, c_2.b is re-applied and invalidated, and a static flag on c_2 is flipped; that flag
 * alone decides whether the row gets the highlight background.
 */
package app.callbacks3

import android.view.View
import android.widget.LinearLayout
import com.facebook.imagepipeline.nativecode.c_2
import com.zennevik.minovan.R

/**
 * The layout is the view that modes 0 to 5 show or hide, and the row whose background marks the
 * style state in the other modes.
 */
class ToggleClickListener(private val layout: LinearLayout, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Only GONE counts as hidden, so a layout that is INVISIBLE becomes GONE on the
                // first click rather than visible.
                if (layout.visibility == View.GONE) {
                    layout.visibility = View.VISIBLE;
                } else {
                    layout.visibility = View.GONE;
                }
            }
            1 -> {
                if (layout.visibility == View.GONE) {
                    layout.visibility = View.VISIBLE;
                } else {
                    layout.visibility = View.GONE;
                }
            }
            2 -> {
                if (layout.visibility == View.GONE) {
                    layout.visibility = View.VISIBLE;
                } else {
                    layout.visibility = View.GONE;
                }
            }
            3 -> {
                if (layout.visibility == View.GONE) {
                    layout.visibility = View.VISIBLE;
                } else {
                    layout.visibility = View.GONE;
                }
            }
            4 -> {
                if (layout.visibility == View.GONE) {
                    layout.visibility = View.VISIBLE;
                } else {
                    layout.visibility = View.GONE;
                }
            }
            5 -> {
                if (layout.visibility == View.GONE) {
                    layout.visibility = View.VISIBLE;
                } else {
                    layout.visibility = View.GONE;
                }
            }
            6 -> {
                // The highlight follows c_2.m, not boldEnabled, so both must start equal for the
                // row to match the real style; each click flips both.
                c_2.b!!.boldEnabled = !c_2.b!!.boldEnabled;
                // applyStyle runs after the flag change and before invalidate, so the redraw uses
                // the new style.
                c_2.b!!.applyStyle();
                c_2.b!!.invalidate();
                c_2.m = !c_2.m;
                if (c_2.m) {
                    layout.setBackgroundResource(R.drawable.exit_filterbg);
                } else {
                    // Resource id 0 clears the background, removing the highlight.
                    layout.setBackgroundResource(0);
                }
            }
            7 -> {
                c_2.b!!.italicEnabled = !c_2.b!!.italicEnabled;
                c_2.b!!.applyStyle();
                c_2.b!!.invalidate();
                c_2.n_3 = !c_2.n_3;
                if (c_2.n_3) {
                    layout.setBackgroundResource(R.drawable.exit_filterbg);
                } else {
                    layout.setBackgroundResource(0);
                }
            }
            else -> {
                // Every mode above 7 lands here and toggles underline, tracked by c_2.o.
                c_2.b!!.underlineEnabled = !c_2.b!!.underlineEnabled;
                c_2.b!!.applyStyle();
                c_2.b!!.invalidate();
                c_2.o = !c_2.o;
                if (c_2.o) {
                    layout.setBackgroundResource(R.drawable.exit_filterbg);
                } else {
                    layout.setBackgroundResource(0);
                }
            }
        }
    }
}
