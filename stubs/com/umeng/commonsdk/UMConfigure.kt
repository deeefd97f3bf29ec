// Stand-in for Umeng common SDK UMConfigure (not served): records the log switch and the app key/channel given at pre-init and init.
package com.umeng.commonsdk

import android.content.Context
import android.util.Log

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1
    const val DEVICE_TYPE_BOX = 2

    @JvmStatic var isDebugLog = false
        private set
    @JvmStatic var appkey: String? = null
        private set
    @JvmStatic var channel: String? = null
        private set
    @JvmStatic var deviceType = DEVICE_TYPE_PHONE
        private set
    @JvmStatic var pushSecret: String? = null
        private set
    @JvmStatic var isPreInit = false
        private set
    @JvmStatic var isInit = false
        private set

    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {
        isDebugLog = enabled
    }

    @JvmStatic
    fun preInit(context: Context, appkey: String?, channel: String?) {
        this.appkey = appkey
        this.channel = channel
        isPreInit = true
        log("preInit appkey=$appkey channel=$channel")
    }

    @JvmStatic
    fun init(context: Context, appkey: String?, channel: String?, deviceType: Int, pushSecret: String?) {
        this.appkey = appkey
        this.channel = channel
        this.deviceType = deviceType
        this.pushSecret = pushSecret
        isInit = true
        log("init appkey=$appkey channel=$channel deviceType=$deviceType")
    }

    internal fun log(message: String) {
        if (isDebugLog) Log.i("UMConfigure", message)
    }
}
