/*
 * Holds the list of Tab values that Gson maps from the JSON key tabs.
 */
package com.zennevik.minovan.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class TabModel(
    @SerializedName("tabs") val tabs: ArrayList<Tab>
)
