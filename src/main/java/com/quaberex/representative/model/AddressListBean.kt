package com.quaberex.representative.model

data class AddressListBean(
    val guid: String? = null,
    val doctorName: String? = null,
    val hospitalName: String? = null,
    val phoneNum: String? = null,
    val doctorHeadUrl: String? = null
)
