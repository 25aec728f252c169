package texteditor

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.imagepipeline.nativecode.c_2

/**
 * A tab of the text sheet's colour panel: 0 text colour, 1 shadow, 2 outline. It shows that tab's
 * list, marks the tab, and tells the colour lists where a choice goes (c_2.g for the text colour,
 * c_2.h for the shadow; neither for the outline).
 */
class ToolbarPanelClickListener(
    val colorList: RecyclerView,
    val shadowList: RecyclerView,
    val outlineList: RecyclerView,
    val colorTab: LinearLayout,
    val shadowTab: LinearLayout,
    val outlineTab: LinearLayout,
    val tab: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val lists = listOf(colorList, shadowList, outlineList)
        val tabs = listOf(colorTab, shadowTab, outlineTab)
        for (i in 0..2) {
            lists[i].visibility = if (i == tab) View.VISIBLE else View.GONE
            tabs[i].setBackgroundColor(if (i == tab) 0x33000000 else Color.TRANSPARENT)
        }
        c_2.g = tab == 0
        c_2.h = tab == 1
    }
}
