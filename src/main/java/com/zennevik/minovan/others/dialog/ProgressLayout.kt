/*
 * FrameLayout that reads a spot count from its styled XML attributes once, at construction, and
 * exposes it read-only.
 */
package com.zennevik.minovan.others.dialog

import com.zennevik.minovan.R.styleable as Styleable

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ProgressLayout(context: Context?, attrs: AttributeSet?) :
    FrameLayout(context!!, attrs, 0) {
    val spotsCount: Int

    init {
        val array = getContext().theme.obtainStyledAttributes(attrs, Styleable.ProgressLayout, 0, 0)
        // Attribute index 1 holds the number of spots; defaults to 5
        spotsCount = array.getInt(1, 5)
        // Recycling frees the TypedArray, so values must be read first.
        array.recycle()
    }
}
