/*
 * Stamps each outgoing request with device, hospital, timestamp, signature, authorization and
 * app-info headers before passing it down the OkHttp chain. The signature is the MD5 digest of a
 * string built from the same hospital code and timestamp that are sent as headers, encrypted with
 * the embedded RSA public key. App info is built once, lazily, from the Application held by
 * InitHttpTask, so that task must have run before the first request.
 */
package com.bralatec.net.interceptor

import android.content.Context
import android.text.TextUtils
import com.quaberex.manger.user.UserInfoManager
import com.bralatec.commontool.utils.RSAUtils
import com.bralatec.net.InitHttpTask
import f.j.b.f.CommonUtil
import org.json.JSONException
import org.json.JSONObject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class QueryParameterInterceptor : Interceptor {
    // 公钥
    private val publicKey =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCVtj+W/NYNNS4K5M/HhvcbvdEhfgf4bHHsXQM0x3nRCbk16N4ALUXkLSnYH9Wj+gprjKg2+rLZWhKQpGwzwGubGNWBk+LUgniXNCRoPz5CATxsFIPFw5QLEuqbqV1ICNYDDfy8W7m913DtC+YbHr7UrLc/qbSLigPfID9UKy4SqQIDAQAB"
    /**
     * Computed on first access and then cached. A null result from getAppInfo is cached too, so
     * the appInfo header is never sent after that.
     */
    private val appInfo: JSONObject? by lazy {
        getAppInfo(InitHttpTask.mInstance.applicationContext)
    }

    /**
     * 获取appInfo
     * @param context
     * @return
     */
    private fun getAppInfo(context: Context): JSONObject? {
        // 手机品牌
        val deviceModel = CommonUtil.getDeviceModel()
        // 手机系统版本
        val androidVersion = CommonUtil.getSystemVersion()
        // 版本信息
        val versionMsg = CommonUtil.getVersionInfo(context)
        val joAppInfo = JSONObject()
        try {
            joAppInfo.put("clientVersion", versionMsg[1])
            joAppInfo.put("platform", "2")
            joAppInfo.put("deviceName", deviceModel)
            joAppInfo.put("deviceVersion", androidVersion)
            joAppInfo.put("brand", "1")
        } catch (e: JSONException) {
            e.printStackTrace()
            // A failed put discards the whole object instead of sending partial info.
            return null
        }
        return joAppInfo
    }


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val requestBuilder: Request.Builder = original.newBuilder()
        // Any exception here is only printed. Headers added before the failure stay on the
        // request, and the request still proceeds.
        try {
            val token = UserInfoManager.token
            requestBuilder.addHeader("deviceType", "11")
            requestBuilder.addHeader("hospitalCode", UserInfoManager.hospitalCode)
            // 时间戳
            val timestamp = System.currentTimeMillis().toString()
            requestBuilder.addHeader("timestamp", timestamp)
            // 签名
            val signSource = ("deviceType=11&hospitalCode=" + UserInfoManager.hospitalCode + "&timestamp=" +
                    timestamp + "YOUR_SIGN_SALT")
            requestBuilder.addHeader(
                "sign",
                RSAUtils.encryptByPublicKey(
                    CommonUtil.md5(signSource), publicKey
                )
            )
            requestBuilder.addHeader("Accept", "application/json")
            requestBuilder.addHeader(
                "Content-Type",
                "application/x-www-form-urlencoded;encoding=utf-8"
            )
            // TextUtils.isEmpty treats null as empty, so a missing token sends -1.
            if (!TextUtils.isEmpty(token)) {
                requestBuilder.addHeader("Authorization", "Bearer $token")
            } else {
                requestBuilder.addHeader("Authorization", "-1")
            }
            if (appInfo != null) {
                requestBuilder.addHeader("appInfo", appInfo.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val request = requestBuilder.build()
        return chain.proceed(request)
    }

}
