/*
 * Runs the logout and account-cancel requests through processApiResponse, so server, HTTP and
 * network errors come back as Results.Failure; the Retrofit service is built on first use.
 */
package com.quaberex.logincancellation.api

import com.bralatec.net.MyRetrofitClient
import com.bralatec.net.response.processApiResponse
import com.bralatec.net.retrofit.bean.Results

class CancellationResitory {

    private val apiservice: CancellationService by lazy {
        MyRetrofitClient.getService(CancellationService::class.java)
    }

    suspend fun requestLoginOut(): Results<Any?> {
        return processApiResponse { apiservice.requestLoginOut() }
    }

    suspend fun cancelAccount(reason: String): Results<Any?> {
        return processApiResponse { apiservice.cancelAccount(reason) }
    }
}
