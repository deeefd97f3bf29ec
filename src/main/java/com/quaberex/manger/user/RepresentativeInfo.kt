package com.quaberex.manger.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * guid is the representative's id (the userId of its login); distributionId the distribution
 * company it works for; distributionOrgId its node in the company's org tree, orgFullName that
 * node's path ("省/市/..."). haveStatistic / haveInvite / messageSwitch: 1 means yes / on.
 */
@Parcelize
data class RepresentativeInfo(
    val guid: String? = null,
    val distributionId: String? = null,
    val distributionOrgId: String? = null,
    val orgFullName: String? = null,
    val distributorName: String? = null,
    val distributorPhone: String? = null,
    val inviteCode: String? = null,
    val qrCodeUrl: String? = null,
    val haveStatistic: Int? = null,
    val haveInvite: Int? = null,
    val messageSwitch: String? = null
) : Parcelable
