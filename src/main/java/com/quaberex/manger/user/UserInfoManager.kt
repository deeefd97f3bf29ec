package com.quaberex.manger.user

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The logged-in session, kept in SharedPreferences so a later launch finds it (init loads it).
 * Callers read both `UserInfoManager.token` and `UserInfoManager.getToken()`, hence each property
 * has its getter renamed on the JVM and a get function next to it.
 */
object UserInfoManager {
    private const val PREFS_NAME = "user_info"
    private const val KEY_TOKEN = "token"
    private const val KEY_HOSPITAL_CODE = "hospitalCode"
    private const val KEY_USER_ID = "userId"
    private const val KEY_USER_PHONE = "userPhone"
    private const val KEY_USER_NAME = "userName"
    private const val KEY_REPRESENTATIVE = "representativeInfo"

    private val gson = Gson()
    private var prefs: SharedPreferences? = null

    @get:JvmName("tokenProp")
    var token: String? = null
        private set

    @get:JvmName("hospitalCodeProp")
    var hospitalCode: String = ""
        private set

    @get:JvmName("userIdProp")
    var userId: String? = null
        private set

    @get:JvmName("userPhoneProp")
    var userPhone: String? = null
        private set

    var userName: String? = null
        private set

    @get:JvmName("representativeInfoProp")
    var representativeInfo: RepresentativeInfo? = null
        private set

    fun getToken(): String? = token
    fun getHospitalCode(): String = hospitalCode
    fun getUserId(): String? = userId
    fun getUserPhone(): String? = userPhone
    fun getRepresentativeInfo(): RepresentativeInfo? = representativeInfo

    fun init(context: Context) {
        val sp = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs = sp
        token = sp.getString(KEY_TOKEN, null)
        hospitalCode = sp.getString(KEY_HOSPITAL_CODE, null) ?: ""
        userId = sp.getString(KEY_USER_ID, null)
        userPhone = sp.getString(KEY_USER_PHONE, null)
        userName = sp.getString(KEY_USER_NAME, null)
        representativeInfo = sp.getString(KEY_REPRESENTATIVE, null)?.let {
            gson.fromJson(it, RepresentativeInfo::class.java)
        }
    }

    fun saveUserInfo(userInfo: UserInfo) {
        token = userInfo.token
        userId = userInfo.userId
        userPhone = userInfo.phone
        userInfo.userName?.let { userName = it }
        prefs?.edit()
            ?.putString(KEY_TOKEN, token)
            ?.putString(KEY_USER_ID, userId)
            ?.putString(KEY_USER_PHONE, userPhone)
            ?.putString(KEY_USER_NAME, userName)
            ?.apply()
    }

    /** The representative's name is also the user's name shown on the my-info screens. */
    fun saveRepresentativeInfo(info: RepresentativeInfo) {
        representativeInfo = info
        info.distributorName?.let { userName = it }
        prefs?.edit()
            ?.putString(KEY_REPRESENTATIVE, gson.toJson(info))
            ?.putString(KEY_USER_NAME, userName)
            ?.apply()
    }

    /** The hospital chosen at login; sent as the hospitalCode header of every request. */
    fun saveHospitalCode(code: String) {
        hospitalCode = code
        prefs?.edit()?.putString(KEY_HOSPITAL_CODE, code)?.apply()
    }

    fun clearUserInfo() {
        token = null
        hospitalCode = ""
        userId = null
        userPhone = null
        userName = null
        representativeInfo = null
        prefs?.edit()?.clear()?.apply()
    }
}
