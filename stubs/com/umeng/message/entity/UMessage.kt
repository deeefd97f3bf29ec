// Stand-in for Umeng push UMessage (not served): a push message parsed from its JSON (display_type, body, extra).
package com.umeng.message.entity

import org.json.JSONObject

class UMessage(val raw: JSONObject) {
    @JvmField val msg_id: String = raw.optString("msg_id")
    @JvmField val display_type: String = raw.optString("display_type", DISPLAY_TYPE_NOTIFICATION)
    @JvmField val title: String
    @JvmField val text: String
    @JvmField val after_open: String
    @JvmField val activity: String
    @JvmField val custom: String
    @JvmField val extra: Map<String, String>

    init {
        val body = raw.optJSONObject("body") ?: JSONObject()
        title = body.optString("title")
        text = body.optString("text")
        after_open = body.optString("after_open", NOTIFICATION_GO_APP)
        activity = body.optString("activity")
        custom = body.optString("custom")
        val extraJson = raw.optJSONObject("extra")
        extra = extraJson?.keys()?.asSequence()?.associateWith { extraJson.optString(it) } ?: emptyMap()
    }

    companion object {
        const val DISPLAY_TYPE_NOTIFICATION = "notification"
        const val DISPLAY_TYPE_CUSTOM = "custom"
        const val NOTIFICATION_GO_APP = "go_app"
        const val NOTIFICATION_GO_ACTIVITY = "go_activity"
        const val NOTIFICATION_GO_CUSTOM = "go_custom"
    }
}
