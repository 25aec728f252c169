package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.zennevik.minovan.R

/** Hand-written view binding for res/layout/activity_text_background.xml (TextBackgroundActivity). */
class TextBackgroundBinding(val root: View) {
    val backButton: ImageButton = root.findViewById(R.id.text_background_back)
    val container: FrameLayout = root.findViewById(R.id.text_background_container)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            TextBackgroundBinding(inflater.inflate(R.layout.activity_text_background, null, false))
    }
}
