// Stand-in for Tencent Bugly CrashReport (not served): records its init and every uncaught exception (in files/bugly_crashes.log), then hands the crash on.
package com.tencent.bugly.crashreport

import android.content.Context
import android.util.Log
import java.io.File

object CrashReport {
    @JvmStatic var isInitialized = false
        private set

    @JvmStatic
    @Synchronized
    fun initCrashReport(context: Context, appId: String?, isDebug: Boolean) {
        if (isInitialized) return
        isInitialized = true
        val log = File(context.applicationContext.filesDir, "bugly_crashes.log")
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            Log.e("CrashReport", "uncaught exception in ${thread.name} (app $appId)", e)
            runCatching { log.appendText("${System.currentTimeMillis()} ${thread.name}\n${Log.getStackTraceString(e)}\n") }
            previous?.uncaughtException(thread, e)
        }
    }
}
