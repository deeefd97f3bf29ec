package com.bralatec.net.retrofit.net

/**
 * The server's envelope. code == SUCCESS_CODE means success; any other code is an error whose text
 * is message.
 */
data class BaseResponse<T>(
    val code: Int,
    val message: String?,
    val data: T?
) {
    companion object {
        const val SUCCESS_CODE = 200
    }
}
