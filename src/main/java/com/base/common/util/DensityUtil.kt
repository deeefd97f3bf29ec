package com.base.common.util

import android.content.res.Resources

object DensityUtil {

    /** [dp] in pixels at the screen's density, rounded. */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
