package views

import android.view.View
import android.view.ViewTreeObserver

/** Waits for the view's first layout with a size, then hands the view to onMeasured once. */
class MeasureLayoutListener(val view: View, val onMeasured: (View) -> Any?) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            onMeasured(view)
        }
    }
}
