package app.avatar

import android.view.View
import app.sticker.ui2.TemplateAdapter
import com.zennevik.minovan.editor.model.Template

/**
 * A tapped template preview: hands the adapter's category (its cache key), the template's index
 * and its back image to the adapter's function (TemplateActionHandler 0 opens the editor).
 */
class AvatarClickListener(val adapter: TemplateAdapter, val position: Int, val item: Template, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.function(adapter.cacheKey, position, item.back_image)
    }
}
