/*
 * Data class with the same four fields as Nanogif; generated equals compares each.
 */
package com.zennevik.minovan.editor.model

data class Nanomp4(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
