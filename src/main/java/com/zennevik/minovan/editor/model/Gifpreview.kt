package com.zennevik.minovan.editor.model

// Data class
data class Gifpreview(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
