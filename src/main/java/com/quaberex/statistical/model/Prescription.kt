/*
 * A Parcelable prescription record. All seven fields, including the time and status, are stored as
 * non-null strings.
 */
package com.quaberex.statistical.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Prescription(
    val createTime: String,
    val doctorName: String,
    val hospitalName: String,
    val patientName: String,
    val prescriptionStatus: String,
    val logisticsType: String,
    val rcloudPortraitUri: String
): Parcelable
