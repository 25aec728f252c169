/*
 * Mutable record of seven strings, height among them, plus a list of MixStickerPackModel entries.
 */
package com.zennevik.minovan.model

import java.util.ArrayList

data class MixCategoryModel(
    var id: String,
    var name: String,
    var type: String,
    var image: String,
    var color: String,
    var height : String,
    var url : String,
    var stickerpack: ArrayList<MixStickerPackModel>
)
