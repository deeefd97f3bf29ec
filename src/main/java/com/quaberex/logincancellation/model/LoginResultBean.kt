/*
 * A login's token and user id, both empty strings by default.
 */
package com.quaberex.logincancellation.model

data class LoginResultBean(
    val token: String = "",
    val userId: String = ""
)
