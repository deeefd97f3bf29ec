/*
 * A startup task that initialises Bugly crash reporting with a fixed app id, turning on its debug
 * flag only when the installed app is debuggable.
 */
package com.quaberex.representative.task

import android.content.pm.ApplicationInfo
import com.tencent.bugly.crashreport.CrashReport
import f.j.b.e.Task

class InitBugly : Task() {
    override fun run() {
        val isDebug = (mContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        CrashReport.initCrashReport(mContext, BUGLY_APP_ID, isDebug)
    }

    companion object {
        private const val BUGLY_APP_ID = "representative"
    }
}
