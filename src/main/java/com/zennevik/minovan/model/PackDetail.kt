/*
 * Wraps a single list of CommunityDetail entries under Community_detail.
 */
package com.zennevik.minovan.model

data class PackDetail(
    val Community_detail: List<CommunityDetail>
)
