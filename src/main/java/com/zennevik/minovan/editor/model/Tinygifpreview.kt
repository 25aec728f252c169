/*
 * Holds one media variant's dims list, preview string, size and url.
 */
package com.zennevik.minovan.editor.model

data class Tinygifpreview(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
