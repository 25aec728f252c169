/*
 * Combines the back bitmap, the renderer's custom bitmap and the front bitmap with four texts;
 * customBitmap must be non-null, or !! throws.
 */
package app.sticker.ui2

import android.graphics.Bitmap

suspend fun mergeBitmapSuspend(renderer: TemplateAdapter, backBitmap: Bitmap?, frontBitmap: Bitmap?,

title: String, subtitle: String,
caption1: String, caption2: String) = renderer.combineBitmaps(
    backBitmap,
    renderer.customBitmap!!,
    frontBitmap, title, subtitle, caption1, caption2
)
