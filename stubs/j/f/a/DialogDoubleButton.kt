// Stand-in for a message-dialog library class (package j.f.a) that no registry serves, written
// from the app's callers: a Dialog built in code with an optional title, a message, and a positive
// (okButton) and a negative (cancelButton) text button. okListener and cancelListener are their
// listeners; the negative button shows only when showCancel is true. show() shows the dialog.
package j.f.a

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

class DialogDoubleButton(
    context: Context,
    title: String?,
    message: String?,
    isSingleButton: Boolean,
    listener: DoubleButtonDialogListener?,
    cancelable: Boolean
) {
    @JvmField
    val messageDialog: Dialog = Dialog(context)

    @JvmField
    val okButton: TextView = TextView(context)

    @JvmField
    val cancelButton: TextView = TextView(context)

    @JvmField
    var okListener: DoubleButtonDialogListener? = listener

    @JvmField
    var cancelListener: DoubleButtonDialogListener? = null

    @JvmField
    var showCancel: Boolean = !isSingleButton

    init {
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(pad, pad, pad, pad / 2)
        if (title != null) {
            val titleView = TextView(context)
            titleView.text = title
            titleView.textSize = 18f
            titleView.setPadding(0, 0, 0, pad / 2)
            content.addView(titleView)
        }
        val messageView = TextView(context)
        messageView.text = message
        content.addView(messageView)
        val buttons = LinearLayout(context)
        buttons.gravity = Gravity.END
        buttons.setPadding(0, pad / 2, 0, 0)
        cancelButton.text = "Cancel"
        cancelButton.setPadding(pad, pad / 2, pad, pad / 2)
        okButton.text = "OK"
        okButton.setPadding(pad, pad / 2, pad, pad / 2)
        buttons.addView(cancelButton)
        buttons.addView(okButton)
        content.addView(buttons)
        messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        messageDialog.setContentView(content)
        messageDialog.setCancelable(cancelable)
        okButton.setOnClickListener { okListener?.onClick(this) ?: messageDialog.dismiss() }
        cancelButton.setOnClickListener { cancelListener?.onClick(this) ?: messageDialog.dismiss() }
    }

    /** Shows the dialog, with the negative button only when [showCancel] is set. */
    fun show() {
        cancelButton.visibility = if (showCancel) View.VISIBLE else View.GONE
        messageDialog.show()
    }

    companion object {
        /** A dialog whose positive button runs [listener]. */
        fun create(
            context: Context,
            title: String?,
            message: String?,
            isSingleButton: Boolean,
            listener: (DialogDoubleButton) -> Unit,
            cancelable: Boolean
        ): DialogDoubleButton = DialogDoubleButton(context, title, message, isSingleButton, DoubleButtonDialogListener { listener(it) }, cancelable)
    }
}
