package com.bralatec.commontool.utils

import android.view.View
import com.quaberex.representative.R

/** Call form of [lastClickTime]. */
fun View.getLastClickTime(): Long = getTag(R.id.qm_last_click_time) as? Long ?: 0L

fun View.setLastClickTime(time: Long) {
    setTag(R.id.qm_last_click_time, time)
}
