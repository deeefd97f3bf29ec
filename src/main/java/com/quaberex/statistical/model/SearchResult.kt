/*
 * A Parcelable search result that pairs a list of RepresentativeInfo with a list of OrgBean.
 * Either list may be null.
 */
package com.quaberex.statistical.model

import android.os.Parcelable
import com.quaberex.manger.user.RepresentativeInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchResult(
    val distributors: List<RepresentativeInfo>?,
    val orgs: List<OrgBean>?
) : Parcelable
