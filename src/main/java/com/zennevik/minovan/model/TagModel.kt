/*
 * Data class holding a mutable list of tag strings, reassignable.
 */
package com.zennevik.minovan.model

import java.util.ArrayList

data class TagModel(
    var tags: ArrayList<String>
)
