/*
 * Loads the template's back image through the renderer; an empty path yields null without loading.
 */
package app.sticker.ui2

import com.zennevik.minovan.editor.model.Template

suspend fun loadBackImage(template: Template, renderer: TemplateAdapter) = if(template.back_image.length>0){
    renderer.loadBitmap(
        template.back_image
    )
}else{
    null
}
