/*
 * Collects a confirm dialog's parts in a builder and hands them all at once to createCommonDialog
 * when create is called, so nothing is built before then. Each setter returns the builder for
 * chaining, and calling a setter again replaces its earlier value.
 */
package com.bralatec.baseui.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

/**
 * Plain confirm dialog: `CommonDialog.Builder(ctx).setTitle(..).setMessage(..)
 * .setPositiveButton(..) { dialog, which -> }.create()?.show()`. With html, the message is styled text
 * whose ClickableSpans receive taps, and the dialog can only be closed through its buttons.
 */
class CommonDialog {

    /**
     * Open so that a subclass can fix html to true, as CommonHtmlDialog does.
     */
    open class Builder(private val context: Context, private val html: Boolean = false) {
        private var title: String? = null
        private var message: CharSequence? = null
        private var positiveText: String? = null
        private var positiveListener: ((DialogInterface, Int) -> Unit)? = null
        private var negativeText: String? = null
        private var negativeListener: ((DialogInterface, Int) -> Unit)? = null

        fun setTitle(title: String?): Builder = apply { this.title = title }

        /**
         * setMessage takes only plain text. setMessage2 takes a CharSequence, so spans such as
         * ClickableSpans reach the message view intact.
         */
        fun setMessage(message: String?): Builder = apply { this.message = message }

        fun setMessage2(message: CharSequence?): Builder = apply { this.message = message }

        fun setPositiveButton(text: String, listener: (DialogInterface, Int) -> Unit): Builder = apply {
            positiveText = text
            positiveListener = listener
        }

        fun setNegativeButton(text: String, listener: (DialogInterface, Int) -> Unit): Builder = apply {
            negativeText = text
            negativeListener = listener
        }

        /**
         * setCancelable(false) is applied after creation. createCommonDialog already blocks
         * closing by a tap outside, so for html the back key is blocked as well.
         */
        fun create(): Dialog? = createCommonDialog(
            context, title, message, html,
            positiveText, positiveListener, negativeText, negativeListener
        ).apply { if (html) setCancelable(false) }
    }
}
