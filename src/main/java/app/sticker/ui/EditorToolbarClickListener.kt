/*
 * Returns c_2.b to text editing. It focuses the view, puts the cursor after the last character and
 * posts a delayed b_2 task. It then hides all four color recyclers and both color layouts, swaps
 * three toolbar icons and asks the input method to show the keyboard. c_2.b must be non-null when
 * clicked, because it is read with a non-null assertion before anything else happens.
 */
package app.sticker.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.imagepipeline.nativecode.c_2
import com.zennevik.minovan.R
import com.zennevik.minovan.editor.EditorActivity
import com.unity3d.services.ads.operation.show.b_2

class EditorToolbarClickListener(
    private val colorRecycler1: RecyclerView,
    private val colorRecycler2: RecyclerView,
    private val colorRecycler3: RecyclerView,
    private val colorRecycler4: RecyclerView,
    private val colorLayout1: LinearLayout,
    private val colorLayout2: LinearLayout,
    private val imageView1: ImageView,
    private val imageView2: ImageView,
    private val imageView3: ImageView,
    private val editorActivity: EditorActivity
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val focusedView = c_2.b
        // Throws NullPointerException if c_2.b is null, so no panel or icon changes happen in that
        // case.
        focusedView!!.requestFocus()
        val editText = c_2.b
        if (editText != null) {
            if (!editText.isFocused) {
                editText.requestFocus()
            }
            // A null text counts as length 0, and "abc" gives 3, so setSelection places the cursor
            // at the end.
            val length = editText.text?.length ?: 0
            editText.setSelection(length)
            // The b_2 task, built with the view and 10, runs 200 ms later on the view's message
            // queue.
            editText.postDelayed(b_2(editText, 10), 200L)
        }
        colorRecycler1.visibility = View.GONE
        colorRecycler2.visibility = View.GONE
        colorRecycler3.visibility = View.GONE
        colorRecycler4.visibility = View.GONE
        colorLayout1.visibility = View.GONE
        colorLayout2.visibility = View.GONE
        imageView1.setImageResource(R.drawable.ic_new_playback)
        imageView2.setImageResource(R.drawable.ic_sync)
        imageView3.setImageResource(R.drawable.ic_square)
        // Focus is requested again after the panels are hidden, just before the keyboard request.
        c_2.b!!.requestFocus()
        val inputMethodManager = editorActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks this as a request the user did not directly make, which the input
        // method may decline.
        inputMethodManager.showSoftInput(c_2.b, InputMethodManager.SHOW_IMPLICIT)
    }
}
