package app.ui2

import com.zennevik.minovan.R
import utils.resolveAttribute

fun AlertDialogBuilder.contentPadding() : Float {
    // getDimension returns pixels scaled for screen density, not dp.
    return context.resources.getDimension(R.dimen.content_padding)
}

// colorAccent is the theme attribute resolved against the dialog.
fun AlertDialogBuilder.themeAttributeValue() = resolveAttribute(this, R.attr.colorAccent)
