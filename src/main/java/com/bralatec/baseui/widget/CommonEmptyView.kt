/*
 * Builds its icon and text children in code, so it needs no layout file. Its companion's fill lets
 * the base screens put text and an icon into whatever empty view they are given, searching that
 * view's tree depth-first.
 */
package com.bralatec.baseui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quaberex.representative.R

/**
 * Empty state: an icon above a line of text, centred.
 */
class CommonEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val iconView: ImageView = ImageView(context)
    val textView: TextView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        textView.setTextColor(ContextCompat.getColor(context, R.color.gray_text))
        textView.textSize = 14f
        textView.gravity = Gravity.CENTER
        // Sets a 12 dp gap above the text: 12 times the density, truncated, for example 36 px at
        // density 3.0.
        textView.setPadding(0, (12 * resources.displayMetrics.density).toInt(), 0, 0)
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setEmpty(text: CharSequence?, iconRes: Int) {
        textView.text = text
        // An icon id of 0 clears the image, so a reused view does not keep an old icon.
        if (iconRes != 0) iconView.setImageResource(iconRes) else iconView.setImageDrawable(null)
    }

    companion object {
        /**
         * Puts [text] and [iconRes] into an empty view: into the CommonEmptyView it is or holds,
         * else into its first TextView and ImageView, else into a CommonEmptyView added to it.
         */
        @JvmStatic
        fun fill(emptyView: View, text: CharSequence?, iconRes: Int) {
            // Checked first so that setEmpty runs, which also clears the icon when iconRes is 0.
            // The fallback below leaves the old image in place in that case.
            val own = find(emptyView, CommonEmptyView::class.java) as CommonEmptyView?
            if (own != null) {
                own.setEmpty(text, iconRes)
                return
            }
            val textView = find(emptyView, TextView::class.java) as TextView?
            val iconView = find(emptyView, ImageView::class.java) as ImageView?
            if (textView == null && iconView == null && emptyView is ViewGroup) {
                val added = CommonEmptyView(emptyView.context)
                emptyView.addView(added, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                added.setEmpty(text, iconRes)
                return
            }
            textView?.text = text
            if (iconRes != 0) iconView?.setImageResource(iconRes)
        }

        private fun find(view: View, type: Class<out View>): View? {
            // Searches in preorder: the view itself, then each child subtree in index order. The
            // first match wins, so a TextView in an earlier child beats one in a later child.
            if (type.isInstance(view)) return view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    find(view.getChildAt(i), type)?.let { return it }
                }
            }
            return null
        }
    }
}
