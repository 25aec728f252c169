/*
 * Handles a button click on a color picker dialog, reading the chosen color and routing it by the
 * holder's type. Types 0 to 2 turn it into a six-digit hex string stored on StickerFlagStore, then
 * call applyColors on the holder's activity. Any other type sets the activity's stroke color and
 * either draws a stroked rectangle behind the sticker view or hands the color to
 * ApplyFilterCoroutine.
 */
package editor

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import colordialog.ColorPickerDialogBuilder
import app.text.ColorPickerView
import com.facebook.imagepipeline.nativecode.StickerFlagStore
import app.editor.ApplyFilterCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.CategoryViewHolder

class ColorPickerListener constructor(val holder: ColorPickerDialogBuilder, val config: CategoryViewHolder) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val picker: ColorPickerView = holder.colorPickerView as ColorPickerView
        @ColorInt val colorInt = picker.selectedColor
        val allColors = picker.getAllColors()
        when (config.type) {
            1 -> {
                // The mask keeps the 24 RGB bits and drops alpha, so 0x80FF0000 becomes "#FF0000".
                val selectedColorRgb = colorInt and 16777215
                val higContrast = String.format("#%06X" , selectedColorRgb)
                // Type 1 sets only the tertiary color and ignores the primary and secondary
                // selection flags.
                StickerFlagStore.tertiaryColor  = higContrast
                StickerFlagStore.applyColors(config.activity)
            }
            0 -> {
                val selectedColorRgb = colorInt and 16777215
                val higContrast = String.format("#%06X" , selectedColorRgb)

                // Primary wins when both flags are set; with neither set, both colors are cleared
                // to empty strings and the picked color is discarded.
                if (StickerFlagStore.isPrimarySelected) StickerFlagStore.primaryColor = higContrast
                else if (StickerFlagStore.isSecondarySelected) StickerFlagStore.secondaryColor = higContrast
                else {
                    StickerFlagStore.primaryColor = ""
                    StickerFlagStore.secondaryColor = ""
                }
                StickerFlagStore.applyColors(config.activity)
            }
            2 -> {
                // Type 2 repeats the type 0 steps exactly.
                val selectedColorRgb = colorInt and 16777215
                val higContrast = String.format("#%06X" , selectedColorRgb)
                if (StickerFlagStore.isPrimarySelected) StickerFlagStore.primaryColor = higContrast
                else if (StickerFlagStore.isSecondarySelected) StickerFlagStore.secondaryColor = higContrast
                else {
                    StickerFlagStore.primaryColor = ""
                    StickerFlagStore.secondaryColor = ""
                }
                StickerFlagStore.applyColors(config.activity)
            }
            else -> {
                // Alpha is kept here, so 0x80FF0000 formats as "#80FF0000".
                val hexColor = String.format("#%08X" , colorInt)
                config.activity.strokeColor = hexColor

                // Animated content gets a rectangle background stroked at strokeWidth. Otherwise
                // the color goes to ApplyFilterCoroutine on the Default dispatcher, launched in
                // GlobalScope, so the work is not tied to the dialog's lifetime.
                if (config.activity.isAnimated) {
                    val gradientDrawable = GradientDrawable()
                    gradientDrawable.setStroke(config.activity.strokeWidth, colorInt)
                    gradientDrawable.shape = GradientDrawable.RECTANGLE

                    val binding = config.activity.binding
                    binding.stickerView.background = gradientDrawable
                } else {
                    GlobalScope.launch(Dispatchers.Default) {
                        ApplyFilterCoroutine(config.activity, colorInt)
                    }
                }
            }
        }

    }
}
