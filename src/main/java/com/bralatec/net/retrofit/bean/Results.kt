package com.bralatec.net.retrofit.bean

/**
 * The outcome of one API call: the envelope's data, or the error with the server's (or the HTTP /
 * network) code and message.
 */
sealed class Results<out T> {
    data class Success<out T>(val data: T) : Results<T>()
    data class Failure(val error: ApiException) : Results<Nothing>()
}

class ApiException(val code: Int, override val message: String?) : Exception(message)
