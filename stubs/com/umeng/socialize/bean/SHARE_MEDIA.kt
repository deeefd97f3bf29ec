// Stand-in for Umeng share SHARE_MEDIA (not served): the share platforms the app offers.
package com.umeng.socialize.bean

enum class SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SMS
}
