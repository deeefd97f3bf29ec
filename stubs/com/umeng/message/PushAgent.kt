// Stand-in for Umeng push PushAgent (not served): keeps settings, handlers, device token and aliases; deliver/click/dismiss hand a message to the handlers.
package com.umeng.message

import android.content.Context
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.api.UPushAliasCallback
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage
import java.util.UUID

class PushAgent private constructor(private val context: Context) {

    var resourcePackageName: String? = null
    private var displayNotificationNumber = 0
    var appStartCount = 0
        private set
    var messageHandler: UmengMessageHandler = UmengMessageHandler()
    var notificationClickHandler: UmengNotificationClickHandler = UmengNotificationClickHandler()
    var registrationId: String? = null
        private set

    private val aliases = HashMap<String, MutableSet<String>>()

    fun onAppStart() {
        appStartCount++
        UMConfigure.log("onAppStart #$appStartCount")
    }

    fun setDisplayNotificationNumber(number: Int) {
        displayNotificationNumber = number
    }

    fun getDisplayNotificationNumber(): Int = displayNotificationNumber

    /** Issues this install's device token (kept across starts) and reports it. */
    fun register(callback: UPushRegisterCallback?) {
        // The device token is a random ID made on first call and kept in shared preferences, so
        // onFailure is never called, unlike Umeng's SDK, which gets the token by registering with
        // its push service.
        val prefs = context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE)
        val token = prefs.getString("device_token", null)
            ?: UUID.randomUUID().toString().replace("-", "").also {
                prefs.edit().putString("device_token", it).apply()
            }
        registrationId = token
        callback?.onSuccess(token)
    }

    @Synchronized
    fun getAliases(type: String): Set<String> = aliases[type]?.toSet() ?: emptySet()

    @Synchronized
    fun addAlias(alias: String, type: String, callback: UPushAliasCallback?) {
        // Aliases are only kept in this object's memory and every add or set reports success;
        // Umeng's SDK sends alias changes to its service, which can fail.
        aliases.getOrPut(type) { LinkedHashSet() }.add(alias)
        callback?.onMessage(true, "alias added")
    }

    @Synchronized
    fun setAlias(alias: String, type: String, callback: UPushAliasCallback?) {
        aliases[type] = linkedSetOf(alias)
        callback?.onMessage(true, "alias set")
    }

    @Synchronized
    fun deleteAlias(alias: String, type: String, callback: UPushAliasCallback?) {
        val removed = aliases[type]?.remove(alias) == true
        callback?.onMessage(removed, if (removed) "alias deleted" else "alias not found")
    }

    /** A message arriving from the push channel. */
    fun deliver(msg: UMessage) = messageHandler.handleMessage(context, msg)

    /** The user tapping the message's notification. */
    fun click(msg: UMessage) = notificationClickHandler.handleMessage(context, msg)

    /** The user dismissing the message's notification. */
    fun dismiss(msg: UMessage) = notificationClickHandler.dismissNotification(context, msg)

    companion object {
        @Volatile private var instance: PushAgent? = null

        @JvmStatic
        fun getInstance(context: Context): PushAgent =
            instance ?: synchronized(this) {
                instance ?: PushAgent(context.applicationContext ?: context).also { instance = it }
            }
    }
}
