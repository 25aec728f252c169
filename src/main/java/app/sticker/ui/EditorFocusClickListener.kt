/*
 * Takes the view held in c_2.b out of text editing: it hides the soft keyboard for that view's
 * window, clears its focus and calls c_2.i(activity). It then switches the color panels, hiding
 * the first recycler and second layout and showing the second recycler and third layout. Finally
 * it sets c_2.g and swaps the three toolbar icons.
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

class EditorFocusClickListener(
    private val activity: EditorActivity,
    private val recyclerColors1: RecyclerView,
    private val layColors2: LinearLayout,
    private val recyclerColors2: RecyclerView,
    private val layColors3: LinearLayout,
    private val imgDone: ImageView,
    private val imgUndo: ImageView,
    private val imgRedo: ImageView,
) : View.OnClickListener {

    override fun onClick(view: View?) {

        // The non-null assertion throws if c_2.b is null, before any panel or flag changes.
        val focusedView = c_2.b!!

        val inputMethodManager = focusedView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden through the focused view's own window token, with flags 0.
        inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
        focusedView.clearFocus()
        c_2.i(this.activity)
        recyclerColors1.visibility = View.GONE
        layColors2.visibility = View.GONE
        recyclerColors2.visibility = View.VISIBLE
        layColors3.visibility = View.VISIBLE
        // With c_2.g true, ColorPickerCallback's store branch writes picked codes into c_2.d.
        c_2.g = true
        imgDone.setImageResource(R.drawable.ic_close_white)
        imgUndo.setImageResource(R.drawable.ic_sync)
        imgRedo.setImageResource(R.drawable.ic_sync_disabled_live)
    }
}
