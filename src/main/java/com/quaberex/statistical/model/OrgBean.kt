/*
 * Holds one OrgBean entry whose fields, sort included, are all Strings, parcelable for passing
 * between Android components.
 */
package com.quaberex.statistical.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrgBean(
    val distributionId: String,
    val guid: String,
    val orgName: String,
    val parentId: String,
    val pathId: String,
    val pathName: String,
    val sort: String
) : Parcelable
