/*
 * Holds one rendition's dims, preview, size and url, all required.
 */
package com.zennevik.minovan.editor.model

data class Mediumgif(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
