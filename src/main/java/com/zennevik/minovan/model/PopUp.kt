/*
 * Wraps a mutable java.util.ArrayList of PopUpData entries under the Popup property.
 */
package com.zennevik.minovan.model

import java.util.ArrayList

data class PopUp(
    val Popup: ArrayList<PopUpData>
)
