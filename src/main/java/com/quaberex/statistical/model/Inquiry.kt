/*
 * Holds one inquiry record, with every field a String, and is parcelable so it can travel in an
 * Android Bundle or Intent.
 */
package com.quaberex.statistical.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Inquiry(
    val createTime: String,
    val doctorName: String,
    val guid: String,
    val hospitalName: String,
    val inquiryType: String,
    val userName: String,
    val inquiryStatus: String,
    val rcloudPortraitUri: String
) : Parcelable
