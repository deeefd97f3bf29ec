package com.bralatec.commontool.utils

import android.view.View

/** Call form of [lastClickTime]. */
fun View.getLastClickTime(): Long = lastClickTime

fun View.setLastClickTime(time: Long) {
    lastClickTime = time
}
