package com.quaberex.logincancellation.api

import com.bralatec.net.retrofit.net.BaseResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CancellationService {

    /** Ends the session: the token stops working. */
    @POST("user/logout")
    suspend fun requestLoginOut(): Response<BaseResponse<Any>>

    /** Cancels the logged-in account for the given reason: the account is disabled and the token ends. */
    @FormUrlEncoded
    @POST("user/cancel")
    suspend fun cancelAccount(@Field("reason") reason: String): Response<BaseResponse<Any>>
}
