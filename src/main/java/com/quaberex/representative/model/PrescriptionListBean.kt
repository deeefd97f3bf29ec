package com.quaberex.representative.model

/**
 * prescriptionMedType: "1" herbal, "2" western medicine. orderStatus is the status code the list
 * was asked for, orderStatusName its text.
 */
data class PrescriptionListBean(
    val guid: String? = null,
    val prescriptionMedType: String? = null,
    val orderNumber: String? = null,
    val patientName: String? = null,
    val doctorName: String? = null,
    val hospitalName: String? = null,
    val diagnose: String? = null,
    val createTime: String? = null,
    val orderStatus: String? = null,
    val orderStatusName: String? = null,
    val totalFee: String? = null
)
