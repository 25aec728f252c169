package common

import android.content.Context

/**
 * The colours the text sheet and the stroke panel offer, as "#AARRGGBB" in upper case (the form
 * the editor writes a sticker's colour in when it looks for it in the list).
 */
fun loadColors(context: Context): ArrayList<String> = arrayListOf(
    "#FF000000", "#FFFFFFFF", "#FF9E9E9E", "#FF607D8B", "#FF795548", "#FFF44336",
    "#FFE91E63", "#FF9C27B0", "#FF673AB7", "#FF3F51B5", "#FF2196F3", "#FF03A9F4",
    "#FF00BCD4", "#FF009688", "#FF4CAF50", "#FF8BC34A", "#FFCDDC39", "#FFFFEB3B",
    "#FFFFD802", "#FFFFC107", "#FFFF9800", "#FFFF5722", "#FF880E4F", "#FF1A237E",
)

/** The font files under assets/custom_fonts, by file name, in name order. */
fun loadFonts(context: Context): ArrayList<String> =
    ArrayList((context.assets.list("custom_fonts") ?: emptyArray()).sorted())
