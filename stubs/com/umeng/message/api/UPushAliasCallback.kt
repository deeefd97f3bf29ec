// Stand-in for Umeng push UPushAliasCallback (not served): result of an alias add/set/delete.
package com.umeng.message.api

fun interface UPushAliasCallback {
    fun onMessage(isSuccess: Boolean, message: String)
}
