// Stand-in for Umeng common SDK UMConfigure (not served): logs (when the log switch is on) the app key/channel given at pre-init and init.
package com.umeng.commonsdk

import android.content.Context
import android.util.Log

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    private var isDebugLog = false

    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {
        isDebugLog = enabled
    }

    @JvmStatic
    fun preInit(context: Context, appkey: String?, channel: String?) = log("preInit appkey=$appkey channel=$channel")

    @JvmStatic
    fun init(context: Context, appkey: String?, channel: String?, deviceType: Int, pushSecret: String?) =
        log("init appkey=$appkey channel=$channel deviceType=$deviceType")

    internal fun log(message: String) {
        if (isDebugLog) Log.i("UMConfigure", message)
    }
}
