package com.zennevik.minovan.model

/**
 * inttype, colorcode and the rest are all Strings, and nothing here parses or validates them.
 */
data class PopUpData(
    val id: String,
    val inttype: String,
    val strtype: String,
    val name: String,
    val action_value: String,
    val button_text: String,
    val colorcode: String,
    val image: String
)
