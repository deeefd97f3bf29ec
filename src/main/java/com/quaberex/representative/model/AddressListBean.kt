/*
 * One doctor row of the address book, and any of its three fields may be null.
 */
package com.quaberex.representative.model

data class AddressListBean(
    val doctorName: String? = null,
    val hospitalName: String? = null,
    val phoneNum: String? = null
)
