/*
 * Immutable holder of one image's dims list, preview string, integer size and url.
 */
package com.zennevik.minovan.editor.model

data class WebpTransparent(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
