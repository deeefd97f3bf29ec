/*
 * Immutable Parcelable record pairing an identifier with a medicine id and name.
 */
package com.quaberex.statistical.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StatisticsDrugs(val guid: String,val medicineId: String,val medicineName: String) : Parcelable
