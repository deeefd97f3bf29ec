/*
 * Immutable value holding four integer statistics counts.
 */
package com.quaberex.statistical.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code for every constructor property.
 */
@Parcelize
data class StatisticaCount(val doctorStatisticalNum: Int,val inquiryStatisticalNum: Int,val medicineStatisticalNum: Int,val prescriptionStatisticalNum: Int):
    Parcelable
