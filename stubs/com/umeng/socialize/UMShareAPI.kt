// Stand-in for Umeng share UMShareAPI (not served): records WeChat callback intents; release() has nothing to free.
package com.umeng.socialize

import android.content.Context
import android.content.Intent
import java.util.Collections

class UMShareAPI private constructor() {

    /** Intents handed over by the WeChat callback activity, oldest first. */
    val wxCallbacks: MutableList<Intent> = Collections.synchronizedList(ArrayList())

    fun release() {}

    companion object {
        private val instance = UMShareAPI()

        @JvmStatic
        fun get(context: Context): UMShareAPI = instance
    }
}
