package com.zennevik.minovan.model

/**
 * equals and copy treat the nested BrataTro by value, because it is a data class.
 */
data class GetStatusBrataTro(
    val face_sticker: BrataTro,
    val message: String,
    val status: Int
)
