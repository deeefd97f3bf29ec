// Stand-in for Umeng push UmengNotificationClickHandler (not served): acts on a notification click by the message's after_open.
package com.umeng.message

import android.content.Context
import android.content.Intent
import com.umeng.message.entity.UMessage

open class UmengNotificationClickHandler {

    open fun handleMessage(context: Context, msg: UMessage) {
        // Any other after_open value, including go_url, falls through to launching the app;
        // Umeng's handler opens the message's URL for go_url.
        when (msg.after_open) {
            UMessage.NOTIFICATION_GO_ACTIVITY -> openActivity(context, msg)
            UMessage.NOTIFICATION_GO_CUSTOM -> dealWithCustomAction(context, msg)
            else -> launchApp(context, msg)
        }
    }

    open fun launchApp(context: Context, msg: UMessage) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        start(context, intent, msg)
    }

    open fun openActivity(context: Context, msg: UMessage) {
        if (msg.activity.isEmpty()) return
        start(context, Intent().setClassName(context, msg.activity), msg)
    }

    open fun dealWithCustomAction(context: Context, msg: UMessage) {}

    open fun dismissNotification(context: Context, msg: UMessage) {}

    private fun start(context: Context, intent: Intent, msg: UMessage) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        for ((key, value) in msg.extra) intent.putExtra(key, value)
        context.startActivity(intent)
    }
}
