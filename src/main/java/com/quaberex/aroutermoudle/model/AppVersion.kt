/*
 * Every field has a default, so AppVersion() holds only nulls and zeros.
 */
package com.quaberex.aroutermoudle.model

data class AppVersion(
    val version: String? = null,
    val updateTips: Int = 0,
    val forceUpdate: Int = 0,
    val address: String? = null,
    val description: String? = null
)
