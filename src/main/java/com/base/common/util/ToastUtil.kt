package com.base.common.util

import android.widget.Toast
import com.bralatec.commontool.InitToolTask

object ToastUtil {

    /** Short toast of [msg] on the application context; nothing for null. */
    @JvmStatic
    fun show(msg: String?) {
        if (msg == null) return
        Toast.makeText(InitToolTask.application, msg, Toast.LENGTH_SHORT).show()
    }
}
