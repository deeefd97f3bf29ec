// Stand-in for Umeng push UmengMessageHandler (not served): receives messages; a notification message is shown as a system notification.
package com.umeng.message

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.umeng.message.entity.UMessage

open class UmengMessageHandler {

    open fun handleMessage(context: Context, msg: UMessage) {
        if (msg.display_type == UMessage.DISPLAY_TYPE_CUSTOM) {
            dealWithCustomMessage(context, msg)
        } else {
            dealWithNotificationMessage(context, msg)
        }
    }

    open fun dealWithCustomMessage(context: Context, msg: UMessage) {}

    open fun dealWithNotificationMessage(context: Context, msg: UMessage) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val icon = context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat
        // The notification carries no content intent, so tapping it does not reach
        // UmengNotificationClickHandler, unlike Umeng's SDK; a click goes there only through
        // PushAgent.click.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(msg.title)
            .setContentText(msg.text)
            .setAutoCancel(true)
            .build()
        manager.notify(msg.msg_id.hashCode(), notification)
    }

    companion object {
        const val CHANNEL_ID = "upush_default"
    }
}
