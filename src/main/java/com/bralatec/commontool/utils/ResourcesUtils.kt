/*
 * Reads strings through InitToolTask.application, which throws until InitToolTask.init has run.
 */
package com.bralatec.commontool.utils

import com.bralatec.commontool.InitToolTask

object ResourcesUtils {

    @JvmStatic
    fun getString(resId: Int): String = InitToolTask.application.getString(resId)
}
