/*
 * One doctor record; Parcelize generates its Parcelable code for passing between Android
 * components.
 */
package com.quaberex.statistical.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Doctor(
    val auditStatus: Int,
val communityHospitalName: String,
val createTime: String,
val doctorHeadUrl: String,
val hospitalDoctorName: String
):Parcelable
