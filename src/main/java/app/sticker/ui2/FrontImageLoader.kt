package app.sticker.ui2

import com.zennevik.minovan.editor.model.Template

/**
 * Loads the template's front image through the renderer; an empty path yields null without
 * loading.
 */
suspend fun loadFrontImage(template: Template, renderer: TemplateAdapter) = if(template.front_image.length>0){
    renderer.loadBitmap(
        template.front_image
    )
}else{
    null
}
