package com.bralatec.commontool.utils

/**
 * Tells a tap that follows the last accepted one within 800 ms.
 */
object QuickClickUtil {
    private const val INTERVAL = 800L
    private var lastClickTime = 0L

    @JvmStatic
    fun isQuickClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < INTERVAL) {
            return true
        }
        lastClickTime = now
        return false
    }
}
