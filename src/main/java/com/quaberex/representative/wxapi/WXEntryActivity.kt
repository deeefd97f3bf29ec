/*
 * Receives WeChat callbacks through Umeng's WXCallbackActivity and adds nothing to its onCreate.
 */
package com.quaberex.representative.wxapi

import android.os.Bundle
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
