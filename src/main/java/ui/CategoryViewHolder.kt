package ui

import com.zennevik.minovan.editor.EditorActivity

/**
 * What a colour picker's OK applies to (see editor.ColorPickerListener): type 0 the text or
 * shadow colour of the text sheet, 1 its outline, 2 the text colour from the colour list's picker,
 * anything else the static or animated sticker's stroke.
 */
class CategoryViewHolder(val type: Int, val activity: EditorActivity)
