/*
 * Wraps one page of Doctor records with paging counters, all Parcelable through generated
 * Parcelize code.
 */
package com.quaberex.statistical.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DoctorDetails(
    val current: Int,
    val hitCount: Boolean,
    val pages: Int,
    val records: List<Doctor>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
):Parcelable
