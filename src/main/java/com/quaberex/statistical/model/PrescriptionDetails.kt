/*
 * A Parcelable page of Prescription records with its paging counters. Parcelizing the page also
 * parcelizes each record in the list.
 */
package com.quaberex.statistical.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrescriptionDetails(
    val current: Int,
    val hitCount: Boolean,
    val pages: Int,
    val records: List<Prescription>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
): Parcelable
