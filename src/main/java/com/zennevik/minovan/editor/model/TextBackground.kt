/*
 * Data holder for one text background style: an image and thumbnail, two colour strings, a font
 * with size, a stroke colour and sample text.
 */
package com.zennevik.minovan.editor.model

import com.google.gson.annotations.SerializedName

data class TextBackground(
    @SerializedName("id") val id: String,
    @SerializedName("image") val image: String,
    @SerializedName("color1") val color1: String,
    @SerializedName("color2") val color2: String,
    @SerializedName("font") val font: String,
    @SerializedName("fontsize") var fontsize : String,
    @SerializedName("stroke_color") val stroke_color: String,
    @SerializedName("text") val text: String,
    @SerializedName("thumb") val thumb: String
)
