package com.quaberex.statistical.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SchemaGroup(
    val name: String,
    val guid: String,
    val child: List<StatisticsData>? = null //子节点
):Parcelable{
    /**
     * Two groups are equal when their guid matches; name and child are ignored, in the hash too.
     */
    override fun equals(other: Any?): Boolean {
        return guid == (other as? SchemaGroup)?.guid
    }

    override fun hashCode() = guid.hashCode()
}
