package app.ui2

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The app's alert dialog (in the shape of material-dialogs' MaterialDialog): a title, a message, an
 * optional custom view in [DialogLayout.contentLayout] and one action button. Pressing the button
 * runs its callbacks with this dialog, then dismisses it.
 */
class AlertDialogBuilder(val dialogContext: Context) : Dialog(dialogContext) {

    /** Options read by the custom-view setup, e.g. "md.custom_view_no_vertical_padding". */
    val configMap = HashMap<String, Any>()

    /** Run with this dialog just before it is shown. */
    val callbacks = ArrayList<(AlertDialogBuilder) -> Any?>()

    val showListeners = ArrayList<(AlertDialogBuilder) -> Any?>()
    val dismissListeners = ArrayList<(AlertDialogBuilder) -> Any?>()
    val positiveListeners = ArrayList<(AlertDialogBuilder) -> Any?>()

    /** The body font for an input field; null keeps the default. */
    var typeface: Typeface? = null

    val dialogLayout = DialogLayout(dialogContext)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(dialogLayout)
        dialogLayout.buttonsLayout.positiveButton.setOnClickListener {
            for (listener in ArrayList(positiveListeners)) listener(this)
            dismiss()
        }
        setOnShowListener { for (listener in ArrayList(showListeners)) listener(this) }
        setOnDismissListener { for (listener in ArrayList(dismissListeners)) listener(this) }
    }

    fun setTitle(title: String): AlertDialogBuilder = title(this, title)

    fun setMessage(message: String): AlertDialogBuilder = message(this, message)

    /** The action button with [text] and [callback]; [flags] as the callers pass it, not used. */
    fun setButton(text: String, callback: ((AlertDialogBuilder) -> Any?)?, flags: Int): AlertDialogBuilder =
        positiveButton(this, text, callback, flags)

    override fun show() {
        for (callback in ArrayList(callbacks)) callback(this)
        super.show()
    }

    /** Title, message, custom content and buttons, top to bottom. */
    class DialogLayout(context: Context) : LinearLayout(context) {
        val titleView = TextView(context)
        val messageView = TextView(context)
        val contentLayout = ContentLayout(context)
        val buttonsLayout = ButtonsLayout(context)

        init {
            orientation = VERTICAL
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding / 3)
            titleView.textSize = 20f
            titleView.setTypeface(titleView.typeface, Typeface.BOLD)
            titleView.setPadding(0, 0, 0, padding / 2)
            messageView.textSize = 16f
            for (view in arrayOf(titleView, messageView)) {
                view.visibility = View.GONE
                addView(view)
            }
            addView(contentLayout)
            addView(buttonsLayout)
        }
    }

    /** Holds the custom view, [f], once one is set. */
    class ContentLayout(context: Context) : FrameLayout(context) {
        @JvmField
        var f: View? = null
    }

    /** The action button row; [visibleButtons] is empty until the button has been set up. */
    class ButtonsLayout(context: Context) : LinearLayout(context) {
        val positiveButton = Button(context, null, android.R.attr.borderlessButtonStyle)

        val visibleButtons: Array<Button>
            get() = if (positiveButton.visibility == View.VISIBLE) arrayOf(positiveButton) else arrayOf()

        init {
            gravity = Gravity.END
            positiveButton.visibility = View.GONE
            addView(positiveButton)
        }
    }

    companion object {
        @JvmStatic
        fun title(dialog: AlertDialogBuilder, text: CharSequence?): AlertDialogBuilder {
            showText(dialog.dialogLayout.titleView, text)
            return dialog
        }

        @JvmStatic
        fun message(dialog: AlertDialogBuilder, text: CharSequence?): AlertDialogBuilder {
            showText(dialog.dialogLayout.messageView, text)
            return dialog
        }

        /**
         * Adds [callback] (when given) to the action button. Without [text], a button already set
         * up keeps its text and a new one reads "OK". [flags] as the callers pass it, not used.
         */
        @JvmStatic
        fun positiveButton(
            dialog: AlertDialogBuilder,
            text: CharSequence?,
            callback: ((AlertDialogBuilder) -> Any?)?,
            flags: Int
        ): AlertDialogBuilder {
            if (callback != null) dialog.positiveListeners.add(callback)
            val button = dialog.dialogLayout.buttonsLayout.positiveButton
            if (text != null || button.visibility != View.VISIBLE) {
                showText(button, text ?: dialog.context.getString(android.R.string.ok))
            }
            return dialog
        }

        @JvmStatic
        fun setActionButton(
            dialog: AlertDialogBuilder,
            text: CharSequence?,
            callback: ((AlertDialogBuilder) -> Any?)?,
            flags: Int
        ): AlertDialogBuilder = positiveButton(dialog, text, callback, flags)

        @JvmStatic
        fun onDismissListener(dialog: AlertDialogBuilder, callback: (AlertDialogBuilder) -> Any?): AlertDialogBuilder {
            dialog.dismissListeners.add(callback)
            return dialog
        }

        /** Runs [callback] each time the dialog is shown (at once when it is showing already). */
        @JvmStatic
        fun addListener(dialog: AlertDialogBuilder, callback: (AlertDialogBuilder) -> Any?): AlertDialogBuilder {
            dialog.showListeners.add(callback)
            if (dialog.isShowing) callback(dialog)
            return dialog
        }

        private fun showText(view: TextView, text: CharSequence?) {
            view.text = text
            view.visibility = if (text == null) View.GONE else View.VISIBLE
        }
    }
}
