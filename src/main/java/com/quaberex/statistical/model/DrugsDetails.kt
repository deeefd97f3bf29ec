/*
 * Same paged wrapper shape as DoctorDetails, but its records list holds Drugs entries instead.
 */
package com.quaberex.statistical.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DrugsDetails(
    val current: Int,
    val hitCount: Boolean,
    val pages: Int,
    val records: List<Drugs>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
):Parcelable
