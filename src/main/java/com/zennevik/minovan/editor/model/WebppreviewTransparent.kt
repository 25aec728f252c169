/*
 * Same four fields as WebpTransparent, kept as a separate immutable data class type.
 */
package com.zennevik.minovan.editor.model

data class WebppreviewTransparent(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
