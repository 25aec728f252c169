/*
 * Image view whose height is always set from its measured width divided by aspectRatio, once
 * normal measuring is done.
 */
package com.zennevik.minovan.editor

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ImageView : AppCompatImageView {
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    // Set the desired aspect ratio here (e.g., 16:9, 4:3, 1:1, etc.)
    private var aspectRatio: Float = 1.5f

    /**
     * The superclass measures first, and only its width is kept; with the default 1.5, a width of
     * 900 gives a height of 600, and toInt drops any fraction.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = measuredWidth
        val height = (width / aspectRatio).toInt()

        setMeasuredDimension(width, height)
    }

    fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
        requestLayout() // Trigger a layout update
    }

}
