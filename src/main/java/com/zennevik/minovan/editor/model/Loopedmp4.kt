package com.zennevik.minovan.editor.model

// Data class
data class Loopedmp4(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
