/*
 * Gives callers a Results for each LoginService call, every call wrapped in processApiResponse so
 * server, HTTP and network errors arrive as Results.Failure. Flow methods request nothing until
 * collected and emit one Results per collection, while the suspend methods return it directly.
 * changePassword chains two requests, fetching the key before sending the encrypted password.
 */
package com.quaberex.logincancellation.api

import com.quaberex.aroutermoudle.model.AppVersion
import com.quaberex.logincancellation.model.HospitalBean
import com.quaberex.logincancellation.model.LoginResultBean
import com.quaberex.manger.user.RepresentativeInfo
import com.bralatec.commontool.utils.RSAUtils
import com.bralatec.net.MyRetrofitClient
import com.bralatec.net.response.processApiResponse
import com.bralatec.net.retrofit.bean.Results
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoginDataRepository {

    private val apiservice: LoginService by lazy {
        MyRetrofitClient.getService(LoginService::class.java)
    }

    fun getCode(phone: String, type: String): Flow<Results<Boolean>> = flow {
        emit(processApiResponse { apiservice.getCode(phone, type) })
    }

    fun checkAppVersion(): Flow<Results<AppVersion>> = flow {
        emit(processApiResponse { apiservice.checkAppVersion(PLATFORM_ANDROID) })
    }

    suspend fun getLoginKey(): Results<String> {
        return processApiResponse { apiservice.getLoginKey() }
    }

    fun login(phone: String, passwordOrCode: String, loginType: String): Flow<Results<LoginResultBean>> = flow {
        emit(processApiResponse { apiservice.login(phone, passwordOrCode, loginType) })
    }

    fun getMyDistributor(): Flow<Results<RepresentativeInfo?>> = flow {
        emit(processApiResponse { apiservice.getMyDistributor() })
    }

    suspend fun queryByPhone(phone: String): Results<List<HospitalBean>> {
        return processApiResponse { apiservice.queryByPhone(phone) }
    }

    fun getDistributor(userId: String?): Flow<Results<RepresentativeInfo?>> = flow {
        emit(processApiResponse { apiservice.getDistributor(userId) })
    }

    suspend fun distributormessageset(status: Int): Results<Any?> {
        return processApiResponse { apiservice.distributormessageset(status) }
    }

    /**
     * Fetches the login key, encrypts newPassword with it and asks the server to set it; code is the
     * verification code sent to phone.
     */
    suspend fun changePassword(phone: String, code: String, newPassword: String): Results<Any?> {
        // A failed key request is handed back unchanged, so its code and message reach the caller
        // and no change request is sent.
        return when (val key = getLoginKey()) {
            is Results.Success -> processApiResponse {
                // Encryption runs inside the call block, so a key that cannot be decoded or parsed
                // ends as Results.Failure with NETWORK_ERROR_CODE rather than a thrown exception.
                apiservice.changePassword(phone, code, RSAUtils.encryptByPublicKey(newPassword, key.data))
            }
            is Results.Failure -> key
        }
    }

    companion object {
        /**
         * Sent as the platform query value by checkAppVersion.
         */
        const val PLATFORM_ANDROID = "2"
    }
}
