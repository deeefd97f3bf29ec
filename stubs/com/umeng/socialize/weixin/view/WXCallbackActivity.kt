// Stand-in for Umeng share WXCallbackActivity (not served): hands WeChat's callback intent to UMShareAPI and finishes.
package com.umeng.socialize.weixin.view

import android.app.Activity
import android.os.Bundle
import com.umeng.socialize.UMShareAPI

open class WXCallbackActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UMShareAPI.get(this).wxCallbacks.add(intent)
        finish()
    }
}
