/*
 * Builds the dialog from an inflated layout. Each text part is filled and hidden when it is empty,
 * and each button is bound through bindButton. The divider between the buttons shows only when
 * both buttons are visible. The dialog never closes on a tap outside it.
 */
package com.bralatec.baseui.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.quaberex.representative.R

/**
 * The dialog both builders make: title, message, and up to two buttons that call their listener
 * with (dialog, which) and then close the dialog. A part that was not set is hidden.
 */
internal fun createCommonDialog(
    context: Context,
    title: String?,
    message: CharSequence?,
    linkMessage: Boolean,
    positiveText: String?,
    positiveListener: ((DialogInterface, Int) -> Unit)?,
    negativeText: String?,
    negativeListener: ((DialogInterface, Int) -> Unit)?
): Dialog {
    val dialog = Dialog(context, R.style.QmCommonDialog)
    val root = LayoutInflater.from(context).inflate(R.layout.qm_dialog_common, null)
    val titleView = root.findViewById<TextView>(R.id.qm_dialog_title)
    val messageView = root.findViewById<TextView>(R.id.qm_dialog_message)
    val positiveView = root.findViewById<TextView>(R.id.qm_dialog_positive)
    val negativeView = root.findViewById<TextView>(R.id.qm_dialog_negative)
    val buttonDivider = root.findViewById<View>(R.id.qm_dialog_button_divider)

    titleView.text = title
    // Null and empty strings both hide the title, and the message follows the same rule.
    titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    messageView.text = message
    messageView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    // LinkMovementMethod routes taps to the ClickableSpans in the message, and the transparent
    // highlight keeps a tapped link from being tinted.
    if (linkMessage) {
        messageView.movementMethod = LinkMovementMethod.getInstance()
        messageView.highlightColor = Color.TRANSPARENT
    }
    bindButton(dialog, positiveView, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE)
    bindButton(dialog, negativeView, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE)
    // Example: with positive text set and negative text null, one button shows and the divider
    // stays hidden.
    buttonDivider.visibility =
        if (positiveView.visibility == View.VISIBLE && negativeView.visibility == View.VISIBLE) View.VISIBLE else View.GONE

    dialog.setContentView(root)
    dialog.setCanceledOnTouchOutside(false)
    return dialog
}

private fun bindButton(
    dialog: Dialog,
    button: TextView,
    text: String?,
    listener: ((DialogInterface, Int) -> Unit)?,
    which: Int
) {
    // Only null hides a button. An empty string still shows an empty, clickable button.
    if (text == null) {
        button.visibility = View.GONE
        return
    }
    button.visibility = View.VISIBLE
    button.text = text
    // The listener runs before dismiss, and a null listener still closes the dialog.
    button.setOnClickListener {
        listener?.invoke(dialog, which)
        dialog.dismiss()
    }
}
