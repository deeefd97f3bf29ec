package com.bralatec.net.response

import com.bralatec.net.retrofit.bean.ApiException
import com.bralatec.net.retrofit.bean.Results
import com.bralatec.net.retrofit.net.BaseResponse
import kotlinx.coroutines.CancellationException
import retrofit2.Response
import java.io.IOException

const val NETWORK_ERROR_CODE = -1

/**
 * Runs the call and turns its answer into Results: Success with the envelope's data when the
 * envelope says success, otherwise Failure with the envelope's code and message; an HTTP error
 * gives Failure with the HTTP status, a network error (or a request or answer that can't be
 * converted) Failure with NETWORK_ERROR_CODE.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> processApiResponse(call: suspend () -> Response<BaseResponse<T>>): Results<T> {
    return try {
        val response = call()
        val body = response.body()
        when {
            !response.isSuccessful || body == null ->
                Results.Failure(ApiException(response.code(), "服务器异常(${response.code()})"))
            body.code == BaseResponse.SUCCESS_CODE -> Results.Success(body.data as T)
            else -> Results.Failure(ApiException(body.code, body.message))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: IOException) {
        Results.Failure(ApiException(NETWORK_ERROR_CODE, "网络连接失败，请检查网络"))
    } catch (e: Exception) {
        Results.Failure(ApiException(NETWORK_ERROR_CODE, "请求失败"))
    }
}
