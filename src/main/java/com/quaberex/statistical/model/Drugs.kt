/*
 * One drug entry with a quantity and unit, Parcelable via Parcelize.
 */
package com.quaberex.statistical.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Drugs(
    val baseMedicineId: String,
    val name: String,
    val num: Int,
    val unit: String
):Parcelable
