/*
 * Bundles a list of Inquiry records with integer counts and boolean flags; it can be parcelled
 * because Inquiry is Parcelable too.
 */
package com.quaberex.statistical.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InquiryDetails(
    val current: Int,
    val hitCount: Boolean,
    val pages: Int,
    val records: List<Inquiry>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
) : Parcelable
