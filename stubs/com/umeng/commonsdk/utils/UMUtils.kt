// Stand-in for Umeng common SDK UMUtils (not served): tells whether this is the app's main process (process name == package name).
package com.umeng.commonsdk.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object UMUtils {
    @JvmStatic
    fun isMainProgress(context: Context): Boolean {
        val processName = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else null)
            ?: (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        return processName == context.packageName
    }
}
