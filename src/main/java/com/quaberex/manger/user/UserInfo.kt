/*
 * The session fields that UserInfoManager.saveUserInfo stores.
 */
package com.quaberex.manger.user

data class UserInfo(
    val phone: String,
    val token: String?,
    val userId: String?,
    val userName: String? = null
)
