/*
 * Wraps a list of BestRandom entries in one immutable data value.
 */
package com.zennevik.minovan.model

data class RandomStickerList(
    val best_random: List<BestRandom>
)
