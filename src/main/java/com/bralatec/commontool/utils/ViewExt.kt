package com.bralatec.commontool.utils

import android.view.View
import android.widget.Checkable
import com.quaberex.representative.R

/**
 * Time of the view's last accepted click, kept in a tag of the view. Same value as
 * getLastClickTime()/setLastClickTime() in ClickTime.kt.
 */
var View.lastClickTime: Long
    get() = getTag(R.id.qm_last_click_time) as? Long ?: 0L
    set(value) = setTag(R.id.qm_last_click_time, value)

/**
 * Click listener that ignores a click coming within [interval] ms of the last accepted one
 * (Checkable views always pass).
 */
fun View.singleClick(interval: Long = 800L, action: (View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > interval || it is Checkable) {
            lastClickTime = now
            action(it)
        }
    }
}

/** VISIBLE when [visible], else GONE. */
fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
