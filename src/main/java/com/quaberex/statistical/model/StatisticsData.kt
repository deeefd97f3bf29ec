/*
 * Immutable Parcelable statistics entry pairing a name and identifier with numeric values and unit
 * text.
 */
package com.quaberex.statistical.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StatisticsData(
    val count: Int,
    val guid: String,
    val name: String,
    val num: Int,
    val type: Int,
    val unit: String):
    Parcelable
