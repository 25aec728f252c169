/*
 * Mutable record; isPublic defaults to 1, nullable isCreated and isAnimated default to false.
 */
package com.zennevik.minovan.model

data class CreatedPackModel(
    var identifier: String,
    var community_id: String,
    var uniqueKey: String,
    var privateKey: String,
    var isPublic: Int = 1,
    var tags: String,
    var isCreated: Boolean? = false,
    var isAnimated: Boolean = false
)
