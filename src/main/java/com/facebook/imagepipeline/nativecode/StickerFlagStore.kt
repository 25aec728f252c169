package com.facebook.imagepipeline.nativecode

import android.content.Context
import com.zennevik.minovan.utils.CustomExitText

/**
 * The text-sticker editor's state in [c_2], under the fuller names some callers use: the colour
 * dialog (primary/secondary/tertiary colour) and the text sheet's done button (font, fill, shadow,
 * stroke and the bold/italic/underline flags, which that caller names textSize/textStyle/textAlign).
 */
object StickerFlagStore {
    var textInput: CustomExitText?
        get() = c_2.b
        set(value) { c_2.b = value }
    var fontFileName: String?
        get() = c_2.c
        set(value) { c_2.c = value }
    var primaryColor: String?
        get() = c_2.d
        set(value) { c_2.d = value }
    var fillColor: String?
        get() = c_2.d
        set(value) { c_2.d = value }
    var secondaryColor: String?
        get() = c_2.e
        set(value) { c_2.e = value }
    var shadowColor: String?
        get() = c_2.e
        set(value) { c_2.e = value }
    var tertiaryColor: String?
        get() = c_2.f
        set(value) { c_2.f = value }
    var strokeColor: String?
        get() = c_2.f
        set(value) { c_2.f = value }
    var isPrimarySelected: Boolean
        get() = c_2.g
        set(value) { c_2.g = value }
    var isSecondarySelected: Boolean
        get() = c_2.h
        set(value) { c_2.h = value }
    var textSize: Boolean
        get() = c_2.m
        set(value) { c_2.m = value }
    var textStyle: Boolean
        get() = c_2.n_3
        set(value) { c_2.n_3 = value }
    var textAlign: Boolean
        get() = c_2.o
        set(value) { c_2.o = value }

    fun applyColors(context: Context) = c_2.i(context)
}
