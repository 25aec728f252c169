/*
 * Handles a (position, colorCode) pick from a color list, with clickType choosing one of three
 * c_2-backed modes or a pass-through to the activity. In modes 0 to 2 one position opens a full
 * color-picker dialog: position 0 for type 0, position 1 for types 1 and 2. Types 1 and 2 also use
 * position 0 to clear one c_2 field. Any other position writes colorCode into c_2 fields, and
 * every non-dialog path then calls c_2.i(activity). The three dialogs are set up alike and differ
 * only in the index given to PickerChangeListener and CategoryViewHolder.
 */
package app.sticker.ui

import android.graphics.Color
import app.callbacks3.DismissDialogListener
import colordialog.ColorPickerDialogBuilder
import editor.ColorPickerListener
import texteditor.PickerChangeListener
import texteditor.PickerTouchListener
import ui.CategoryViewHolder
import com.facebook.imagepipeline.nativecode.c_2
import com.zennevik.minovan.editor.EditorActivity
import androidx.core.content.ContextCompat
import renderers.RendererFactory

class ColorPickerCallback(private val clickType: Int, private val activity: EditorActivity) : (Int, String) -> Unit {

    override fun invoke(position: Int, colorCode: String) {
        // For example, clickType 2 with position 5 and code "#FF0000" stores that code in c_2.f.
        // clickType 7 with the same arguments goes to applyStrokeColor instead.
        when (clickType) {

            // Type 0 has no clearing position: position 0 opens the dialog and every other
            // position stores the code.
            0 -> {
                if (position == 0) {
                    val colorPickerDialogBuilder: ColorPickerDialogBuilder = ColorPickerDialogBuilder.create(activity)
                        .setTitle("Choose color")
                    // Starts the picker on white in the builder's first initial-color slot.
                    colorPickerDialogBuilder.initialColors[0] = Color.WHITE
                    val colorRenderer = RendererFactory.createRenderer(1)
                    colorPickerDialogBuilder.colorView.setRenderer(colorRenderer)
                    colorPickerDialogBuilder.colorView.setDensity(12)
                    // The same index goes to PickerChangeListener and CategoryViewHolder: 2 here, 0
                    // for type 1, 1 for type 2.
                    colorPickerDialogBuilder.colorView.changeListeners.add(PickerChangeListener(2))
                    colorPickerDialogBuilder.colorView.touchListeners.add(PickerTouchListener(0))
                    val colorPickerListener = CategoryViewHolder(2, activity)

                    // The OK handler gets both the builder and the CategoryViewHolder built with
                    // the matching index.
                    colorPickerDialogBuilder.setPositiveButton("OK", ColorPickerListener(colorPickerDialogBuilder, colorPickerListener))
                    colorPickerDialogBuilder.setNegativeButton("CANCEL", DismissDialogListener(4))
                    colorPickerDialogBuilder.alphaEnabled = true
                    colorPickerDialogBuilder.colorView.setColorEditTextColor(ContextCompat.getColor(activity, android.R.color.holo_blue_bright))
                    val dialog = colorPickerDialogBuilder.build()
                    // Only the type 0 dialog gets a show listener, and the dialogs for types 1 and
                    // 2 are shown without one.
                    dialog.setOnShowListener(ColorDialogShowListener(dialog, activity))

                    dialog.show()
                } else {
                    // c_2.g is tested before c_2.h, so when both are true only c_2.d receives the
                    // code. When neither is true, c_2.d and c_2.e are both set to empty strings
                    // and colorCode is ignored.
                    if (c_2.g) {
                        c_2.d = colorCode
                    } else if (c_2.h) {
                        c_2.e = colorCode
                    } else {
                        c_2.d = ""
                        c_2.e = ""
                    }
                    c_2.i(activity)

                }
            }
            // Type 1 uses position 0 to clear c_2.e, position 1 to open the dialog, and the same
            // g/h branching for higher positions.
            1 -> {
                if (position == 0) {
                    c_2.e = ""
                    c_2.i(activity)
                } else if (position == 1) {
                    val colorPickerDialogBuilder: ColorPickerDialogBuilder = ColorPickerDialogBuilder.create(activity)
                        .setTitle("Choose color")
                    colorPickerDialogBuilder.initialColors[0] = Color.WHITE
                    val colorRenderer = RendererFactory.createRenderer(1)
                    colorPickerDialogBuilder.colorView.setRenderer(colorRenderer)
                    colorPickerDialogBuilder.colorView.setDensity(12)
                    colorPickerDialogBuilder.colorView.changeListeners.add(PickerChangeListener(0))
                    colorPickerDialogBuilder.colorView.touchListeners.add(PickerTouchListener(0))
                    val colorPickerListener = CategoryViewHolder(0, activity)

                    colorPickerDialogBuilder.setPositiveButton("ok", ColorPickerListener(colorPickerDialogBuilder, colorPickerListener))
                    colorPickerDialogBuilder.setNegativeButton("cancel", DismissDialogListener(4))
                    colorPickerDialogBuilder.alphaEnabled = true
                    colorPickerDialogBuilder.colorView.setColorEditTextColor(ContextCompat.getColor(activity, android.R.color.holo_blue_bright))
                    val dialog = colorPickerDialogBuilder.build()
                    dialog.show()
                } else {
                    if (c_2.g) {
                        c_2.d = colorCode
                    } else if (c_2.h) {
                        c_2.e = colorCode
                    } else {
                        c_2.d = ""
                        c_2.e = ""
                    }
                    c_2.i(activity)

                }
            }
            // Type 2 works on c_2.f. Unlike types 0 and 1, its store branch writes the code
            // without checking c_2.g or c_2.h.
            2 -> {
                if (position == 0) {
                    c_2.f = ""
                    c_2.i(activity)
                } else if (position == 1) {
                    val colorPickerDialogBuilder: ColorPickerDialogBuilder = ColorPickerDialogBuilder.create(activity).setTitle("Choose color")
                    colorPickerDialogBuilder.initialColors[0] = Color.WHITE
                    val colorRenderer = RendererFactory.createRenderer(1)
                    colorPickerDialogBuilder.colorView.setRenderer(colorRenderer)
                    colorPickerDialogBuilder.colorView.setDensity(12)
                    colorPickerDialogBuilder.colorView.changeListeners.add(PickerChangeListener(1))
                    colorPickerDialogBuilder.colorView.touchListeners.add(PickerTouchListener(0))
                    val colorPickerListener = CategoryViewHolder(1, activity)

                    colorPickerDialogBuilder.setPositiveButton("ok", ColorPickerListener(colorPickerDialogBuilder, colorPickerListener))
                    colorPickerDialogBuilder.setNegativeButton("cancel", DismissDialogListener(4))
                    colorPickerDialogBuilder.alphaEnabled = true
                    colorPickerDialogBuilder.colorView.setColorEditTextColor(ContextCompat.getColor(activity, android.R.color.holo_blue_bright))
                    val dialog = colorPickerDialogBuilder.build()
                    dialog.show()
                } else {
                    c_2.f = colorCode
                    c_2.i(activity)

                }
            }
            else -> {
                // Any clickType outside 0 to 2 hands position and code straight to the activity,
                // with no c_2 update.
                activity.applyStrokeColor(position, colorCode)
            }
        }
    }
}
