/*
 * Wraps a single mutable list of MixStickerPackModel, and the var property can also be reassigned.
 */
package com.zennevik.minovan.model

data class CommunityObject (

    var stickerpack: ArrayList<MixStickerPackModel>

)
