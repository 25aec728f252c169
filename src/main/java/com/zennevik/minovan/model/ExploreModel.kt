/*
 * Holds banner and sticker-detail lists; references are read-only, list contents mutable.
 */
package com.zennevik.minovan.model

import java.util.ArrayList

data class ExploreModel(
    val banners: ArrayList<Banner>,
    val sticker_detail: ArrayList<StickerDetail>
)
