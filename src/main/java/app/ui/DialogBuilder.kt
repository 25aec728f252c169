package app.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.e_2

/**
 * An AlertDialog builder whose title and positive button can also be given through b, AppCompat's
 * alert parameters under their obfuscated name (d = title, g/h = positive button and listener).
 */
class DialogBuilder(context: Context) : AlertDialog.Builder(context) {
    @JvmField
    val b = e_2()

    override fun create(): AlertDialog {
        b.d?.let { setTitle(it) }
        if (b.g != null) setPositiveButton(b.g, b.h)
        return super.create()
    }

    fun build(): AlertDialog = create()
}
