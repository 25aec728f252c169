package texteditor

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.imagepipeline.nativecode.c_2

/**
 * The text sheet's font button: hides the keyboard and the colour panel and shows the font list,
 * with the preview showing the chosen font.
 */
class EditorPanelClickListener(
    val activity: Activity,
    val fontList: RecyclerView,
    val fontPanel: LinearLayout,
    val colorList: RecyclerView,
    val shadowList: RecyclerView,
    val colorPanel: LinearLayout,
    val fontsButton: ImageView,
    val colorButton: ImageView,
    val strokeButton: ImageView,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        c_2.b?.let {
            val input = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            input.hideSoftInputFromWindow(it.windowToken, 0)
            it.clearFocus()
        }
        c_2.i(activity)
        colorList.visibility = View.GONE
        shadowList.visibility = View.GONE
        colorPanel.visibility = View.GONE
        fontList.visibility = View.VISIBLE
        fontPanel.visibility = View.VISIBLE
    }
}
