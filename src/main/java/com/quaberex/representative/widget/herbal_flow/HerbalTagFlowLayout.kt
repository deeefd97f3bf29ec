/*
 * Turns a list of names into styled TextView tags inside a FlowLayout, replacing whatever tags
 * were there before; dp converts the fixed dp sizes of padding and margins to pixels for the
 * current screen.
 */
package com.quaberex.representative.widget.herbal_flow

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bralatec.baseui.widget.flowlayout.FlowLayout
import com.quaberex.representative.R

/**
 * Shows herbal names as tags, left to right, wrapping onto new rows.
 */
class HerbalTagFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FlowLayout(context, attrs, defStyleAttr) {

    fun setHerbals(names: List<String>) {
        // Clearing first makes each call replace the previous tags rather than add to them, and an
        // empty list leaves the layout empty.
        removeAllViews()
        for (name in names) {
            val tag = TextView(context)
            tag.text = name
            tag.gravity = Gravity.CENTER
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            tag.setTextColor(ContextCompat.getColor(context, R.color.black))
            tag.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_gray))
            tag.setPadding(dp(10f), dp(4f), dp(10f), dp(4f))
            val lp = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Only the right and bottom margins are set, which gives space after each tag and
            // below it.
            lp.rightMargin = dp(8f)
            lp.bottomMargin = dp(8f)
            addView(tag, lp)
        }
    }

    /**
     * The result is truncated, not rounded: 10dp at density 2.75 is 27.5px and becomes 27.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
