/*
 * A hospital's code and name, each an empty string by default.
 */
package com.quaberex.logincancellation.model

data class HospitalBean(
    val hospitalCode: String = "",
    val hospitalName: String = ""
)
