/*
 * Recolours the positive and negative buttons of the held dialog, not the DialogInterface passed
 * to onShow, with R.color.colorAccent.
 */
package app.sticker.ui

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.zennevik.minovan.R

/** Once the colour dialog shows, its buttons take the app's accent colour. */
class ColorDialogShowListener(val dialog: AlertDialog, val context: Context) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface?) {
        val color = ContextCompat.getColor(context, R.color.colorAccent)
        // getButton gives null for a button the dialog lacks, and the ?. call then skips it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(color)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(color)
    }
}
