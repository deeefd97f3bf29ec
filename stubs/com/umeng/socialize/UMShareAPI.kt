// Stand-in for Umeng share UMShareAPI (not served): holds the context, records WeChat callback intents, release() drops the context.
package com.umeng.socialize

import android.content.Context
import android.content.Intent
import java.util.Collections

class UMShareAPI private constructor() {

    var context: Context? = null
        private set

    /** Intents handed over by the WeChat callback activity, oldest first. */
    val wxCallbacks: MutableList<Intent> = Collections.synchronizedList(ArrayList())

    fun onWXCallback(intent: Intent) {
        wxCallbacks.add(intent)
    }

    fun release() {
        context = null
    }

    companion object {
        private val instance = UMShareAPI()

        @JvmStatic
        fun get(context: Context): UMShareAPI = instance.also { it.context = context }
    }
}
