package com.quaberex.logincancellation.api

import com.quaberex.aroutermoudle.model.AppVersion
import com.quaberex.logincancellation.model.HospitalBean
import com.quaberex.logincancellation.model.LoginResultBean
import com.quaberex.manger.user.RepresentativeInfo
import com.bralatec.net.retrofit.net.BaseResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginService {

    /** Sends a verification code to the phone; type names what it is for ("dlqr": login). */
    @FormUrlEncoded
    @POST("user/sms/code")
    suspend fun getCode(
        @Field("phone") phone: String,
        @Field("type") type: String
    ): Response<BaseResponse<Boolean>>

    @GET("base/app/version")
    suspend fun checkAppVersion(@Query("platform") platform: String): Response<BaseResponse<AppVersion>>

    /** The server's RSA public key (Base64) that passwords are encrypted with. */
    @GET("user/login/key")
    suspend fun getLoginKey(): Response<BaseResponse<String>>

    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(
        @Field("phone") phone: String,
        @Field("password") password: String,
        @Field("loginType") loginType: String
    ): Response<BaseResponse<LoginResultBean>>

    /** The representative of the logged-in user. */
    @GET("base/distributor/my")
    suspend fun getMyDistributor(): Response<BaseResponse<RepresentativeInfo>>

    @GET("base/distributor/detail")
    suspend fun getDistributor(@Query("distributorId") distributorId: String?): Response<BaseResponse<RepresentativeInfo>>

    /** The hospitals the phone's account belongs to. */
    @GET("base/hospital/queryByPhone")
    suspend fun queryByPhone(@Query("phone") phone: String): Response<BaseResponse<List<HospitalBean>>>

    /** The logged-in representative's message reminder switch: 1 on, 0 off. */
    @FormUrlEncoded
    @POST("base/distributor/messageSet")
    suspend fun distributormessageset(@Field("status") status: Int): Response<BaseResponse<Any>>

    /** Sets a new password (encrypted with the login key) after checking the phone's code. */
    @FormUrlEncoded
    @POST("user/password/change")
    suspend fun changePassword(
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("password") password: String
    ): Response<BaseResponse<Any>>
}
