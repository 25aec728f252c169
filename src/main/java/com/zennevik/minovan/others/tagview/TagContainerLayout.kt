package com.zennevik.minovan.others.tagview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** Search tags shown as chips that wrap onto further lines; a tap hands the tag's text on. */
class TagContainerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ChipGroup(context, attrs) {

    /** Runs with the text of the tapped tag. */
    var onTagClick: ((String) -> Unit)? = null

    /** Replaces the shown tags; null and empty entries are left out. */
    fun setTags(tags: List<String?>) {
        removeAllViews()
        for (tag in tags) {
            if (tag.isNullOrEmpty()) continue
            addView(Chip(context).apply {
                text = tag
                setOnClickListener { onTagClick?.invoke(tag) }
            })
        }
    }
}
