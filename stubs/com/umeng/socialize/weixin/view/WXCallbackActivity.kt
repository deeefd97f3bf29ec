// Stand-in for Umeng share WXCallbackActivity (not served): hands WeChat's callback intent to UMShareAPI and finishes.
package com.umeng.socialize.weixin.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.umeng.socialize.UMShareAPI

open class WXCallbackActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        UMShareAPI.get(applicationContext).onWXCallback(intent)
        finish()
    }
}
