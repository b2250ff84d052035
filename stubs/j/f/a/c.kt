// Stand-in for j.f.a.c, a renamed message-dialog library class that no registry serves, written
// from the app's callers: a Dialog built in code with an optional title, a message, and a positive (b)
// and a negative (c) text button. g and h are their listeners; the negative button shows only when
// i is true. a() shows the dialog.
package j.f.a

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

class c(
    context: Context,
    title: String?,
    message: String?,
    isSingleButton: Boolean,
    listener: d?,
    cancelable: Boolean
) {
    @JvmField
    val a: Dialog = Dialog(context)

    @JvmField
    val b: TextView = TextView(context)

    @JvmField
    val c: TextView = TextView(context)

    @JvmField
    var g: d? = listener

    @JvmField
    var h: d? = null

    @JvmField
    var i: Boolean = !isSingleButton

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
        this.c.text = "Cancel"
        this.c.setPadding(pad, pad / 2, pad, pad / 2)
        b.text = "OK"
        b.setPadding(pad, pad / 2, pad, pad / 2)
        buttons.addView(this.c)
        buttons.addView(b)
        content.addView(buttons)
        a.requestWindowFeature(Window.FEATURE_NO_TITLE)
        a.setContentView(content)
        a.setCancelable(cancelable)
        b.setOnClickListener { g?.onClick(this) ?: a.dismiss() }
        this.c.setOnClickListener { h?.onClick(this) ?: a.dismiss() }
    }

    /** Shows the dialog, with the negative button only when [i] is set. */
    fun a() {
        this.c.visibility = if (i) View.VISIBLE else View.GONE
        a.show()
    }

    companion object {
        /** A dialog whose positive button runs [listener]. */
        fun a(
            context: Context,
            title: String?,
            message: String?,
            isSingleButton: Boolean,
            listener: (c) -> Unit,
            cancelable: Boolean
        ): c = j.f.a.c(context, title, message, isSingleButton, d { listener(it) }, cancelable)
    }
}
