/*
 * Holds one sticker pack as seven mutable String fields, is_animated included.
 */
package com.zennevik.minovan.model

data class MixStickerPackModel(
    var id: String,
    var name: String,
    var publisher: String,
    var unique_key: String,
    var type: String,
    var image: String,
    var is_animated: String,
)
