// Stand-in for Umeng push UPushRegisterCallback (not served): result of PushAgent.register.
package com.umeng.message.api

interface UPushRegisterCallback {
    fun onSuccess(deviceToken: String)
    fun onFailure(errCode: String, errDesc: String)
}
