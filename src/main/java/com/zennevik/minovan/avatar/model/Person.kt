/*
 * Plain data holder for one subject record, with no behaviour of its own.
 */
package com.zennevik.minovan.avatar.model

/**
 * Only id and the two list references are val; the other fields can be reassigned, and the lists'
 * contents can still change.
 */
data class Person(
    val id: String,
    var name: String,
    var category_id: String,
    var prompt_id: String,
    var package_id: String,
    var processStatus: String,
    var server_id: String,
    var server_uid: String,
    var payment_id: String,
    var orderId: String,
    var picture: String,
    var style: String,
    var variation: String,
    val cropImages: ArrayList<String>,
    val originalImages: ArrayList<String>
)
