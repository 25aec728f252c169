package com.zennevik.minovan.model

/**
 * inttype, colorcode and the rest up to image are all Strings, and nothing here parses or validates them.
 */
data class PopUpData(
    val id: String,
    val inttype: String,
    val strtype: String,
    val name: String,
    val action_value: String,
    val button_text: String,
    val colorcode: String,
    val image: String,
    // Where a tap on the picture leads (read by the home popup): route_type 0 opens external_route
    // (a link), 1 the in-app screen named by internal_route; absent in the reply, they stay null.
    val route_type: Int? = null,
    val external_route: String? = null,
    val internal_route: String? = null
)
