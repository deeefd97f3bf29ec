// Stand-in for Tencent Bugly CrashReport (not served): records its init and every uncaught exception (in memory and files/bugly_crashes.log), then hands the crash on.
package com.tencent.bugly.crashreport

import android.content.Context
import android.util.Log
import java.io.File
import java.util.Collections

object CrashReport {
    @JvmStatic var appId: String? = null
        private set
    @JvmStatic var isDebug = false
        private set
    @JvmStatic var isInitialized = false
        private set

    /** Uncaught exceptions seen since init, oldest first. */
    @JvmField
    val crashes: MutableList<Throwable> = Collections.synchronizedList(ArrayList())

    @JvmStatic
    @Synchronized
    fun initCrashReport(context: Context, appId: String?, isDebug: Boolean) {
        if (isInitialized) return
        this.appId = appId
        this.isDebug = isDebug
        isInitialized = true
        val log = File(context.applicationContext.filesDir, "bugly_crashes.log")
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            crashes.add(e)
            Log.e("CrashReport", "uncaught exception in ${thread.name}", e)
            runCatching { log.appendText("${System.currentTimeMillis()} ${thread.name}\n${Log.getStackTraceString(e)}\n") }
            previous?.uncaughtException(thread, e)
        }
    }
}
