/*
 * Immutable holder whose four fields and types match Nanogif exactly, but a separate type.
 */
package com.zennevik.minovan.editor.model

data class Nanogifpreview(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
