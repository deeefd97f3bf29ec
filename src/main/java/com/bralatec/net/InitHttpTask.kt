package com.bralatec.net

import android.app.Application
import f.j.b.e.Task
import kotlin.properties.Delegates

class InitHttpTask(url: String, isShowLoaCat: Boolean) : Task() {
    override fun run() {
        // Must run before the first request, because the interceptor reads mInstance when building
        // appInfo.
        mInstance = mContext as Application
        // The base URL is a setting: the system property api.base.url, else the URL given here.
        MyRetrofitClient.init(System.getProperty("api.base.url") ?: baseurl, myIsShowLoaCat)
    }

    companion object {
        lateinit var mInstance: Application
        private lateinit var baseurl: String
        private var myIsShowLoaCat: Boolean by Delegates.notNull()
    }

    init {
        baseurl = url
        myIsShowLoaCat = isShowLoaCat
    }
}
